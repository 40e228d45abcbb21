package unnamed;

import calrarel.CalraRel;

/**
 * Stand-in for the program's class "Kesish", whose source is not part of this project: only the two
 * members that calrarel.ClassManager calls.
 */
public class Kesish
{
	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("Kesish");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
