package unnamed;

import calrarel.CalraRel;

/**
 * Stand-in for the program's class "j", whose source is not part of this project: only the two
 * members that calrarel.ClassManager calls.
 */
public class j
{
	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("j");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
