package unnamed;

import calrarel.CalraRel;

/**
 * Stand-in for the program's class "i", whose source is not part of this project: only the two
 * members that calrarel.ClassManager calls.
 */
public class i
{
	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("i");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
