package com.telecom;

import calrarel.CalraRel;

/**
 * Stand-in for the program's class "com.telecom.FileSystemAccessor", whose source is not part of this project: only the two
 * members that calrarel.ClassManager calls.
 */
public class FileSystemAccessor
{
	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("com.telecom.FileSystemAccessor");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
