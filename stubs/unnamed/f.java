package unnamed;

import calrarel.CalraRel;

/**
 * Stand-in for the program's class "f", whose source is not part of this project: only the two
 * members that calrarel.ClassManager calls.
 */
public class f
{
	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("f");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
