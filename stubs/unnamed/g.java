package unnamed;

import calrarel.CalraRel;

/**
 * Stand-in for the program's class "g", whose source is not part of this project: only the two
 * members that calrarel.ClassManager calls.
 */
public class g
{
	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("g");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
