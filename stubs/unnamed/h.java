package unnamed;

import calrarel.CalraRel;

/**
 * Stand-in for the program's class "h", whose source is not part of this project: only the two
 * members that calrarel.ClassManager calls.
 */
public class h
{
	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("h");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
