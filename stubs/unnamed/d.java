package unnamed;

import calrarel.CalraRel;

/**
 * Stand-in for the program's class "d", whose source is not part of this project: only the two
 * members that calrarel.ClassManager calls.
 */
public class d
{
	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("d");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
