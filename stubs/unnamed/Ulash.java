package unnamed;

import calrarel.CalraRel;

/**
 * Stand-in for the program's class "Ulash", whose source is not part of this project: only the two
 * members that calrarel.ClassManager calls.
 */
public class Ulash
{
	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("Ulash");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
