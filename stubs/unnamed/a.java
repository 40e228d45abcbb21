package unnamed;

import calrarel.CalraRel;

/**
 * Stand-in for the program's class "a", whose source is not part of this project: only the two
 * members that calrarel.ClassManager calls.
 */
public class a
{
	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("a");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
