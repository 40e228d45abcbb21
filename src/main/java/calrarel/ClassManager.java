/*
 * Maps a class name string to a static routine on that class. reinitClass calls the matching
 * class's staticClinitSuperClone, and cleanClass calls its staticSuperCleaningRoutine. Both
 * methods test the same twelve names in the same order, and at most one routine runs per call. A
 * class added to one chain needs a branch in the other so that both calls stay available for it.
 */
package calrarel;

import unnamed.Cut;
import unnamed.Kesish;
import unnamed.Ulash;

/*
 * менеджер класса. 
 * предоставляет методы, восстанавливающие значения статических полей и очищающие их
 */
public abstract class ClassManager {

    /*
     * восстанавливает статические поля выбранного класса
     */
    public static void reinitClass(String name) {
        // Matching uses exact, case-sensitive equals. The first name is fully qualified while the
        // rest are bare simple names, so "FileSystemAccessor" alone matches nothing. A null name
        // throws NullPointerException at this first test.
        if(name.equals("com.telecom.FileSystemAccessor")) {
            com.telecom.FileSystemAccessor.staticClinitSuperClone();
        } else if(name.equals("Kesish")) {
            Kesish.staticClinitSuperClone();
        } else if(name.equals("Cut")) {
            Cut.staticClinitSuperClone();
        } else if(name.equals("a")) {
   			// The short names "a" to "j" and "FileAccess" resolve to classes in package unnamed.
   			// Names without a branch, such as "b", are ignored.
   			unnamed.a.staticClinitSuperClone();
        } else if(name.equals("d")) {
   			unnamed.d.staticClinitSuperClone();
        } else if(name.equals("f")) {
   			unnamed.f.staticClinitSuperClone();
        } else if(name.equals("g")) {
   			unnamed.g.staticClinitSuperClone();
        } else if(name.equals("h")) {
   			unnamed.h.staticClinitSuperClone();
        } else if(name.equals("i")) {
   			unnamed.i.staticClinitSuperClone();
        } else if(name.equals("j")) {
   			unnamed.j.staticClinitSuperClone();
        } else if(name.equals("FileAccess")) {
   			unnamed.FileAccess.staticClinitSuperClone();
        } else if(name.equals("Ulash")) {
   			Ulash.staticClinitSuperClone();
        }
    }

    /*
     * производит очистку выбранного класса
     */
    public static void cleanClass(String name) {
        // This chain checks the same twelve names as reinitClass. A name with no branch returns
        // without calling anything, and a null name throws here too.
        if(name.equals("com.telecom.FileSystemAccessor")) {
            com.telecom.FileSystemAccessor.staticSuperCleaningRoutine();
        } else if(name.equals("Kesish")) {
            Kesish.staticSuperCleaningRoutine();
        } else if(name.equals("Cut")) {
            Cut.staticSuperCleaningRoutine();
        } else if(name.equals("a")) {
   			unnamed.a.staticSuperCleaningRoutine();
        } else if(name.equals("d")) {
   			unnamed.d.staticSuperCleaningRoutine();
        } else if(name.equals("f")) {
   			unnamed.f.staticSuperCleaningRoutine();
        } else if(name.equals("g")) {
   			unnamed.g.staticSuperCleaningRoutine();
        } else if(name.equals("h")) {
   			unnamed.h.staticSuperCleaningRoutine();
        } else if(name.equals("i")) {
   			unnamed.i.staticSuperCleaningRoutine();
        } else if(name.equals("j")) {
   			unnamed.j.staticSuperCleaningRoutine();
        } else if(name.equals("FileAccess")) {
   			unnamed.FileAccess.staticSuperCleaningRoutine();
        } else if(name.equals("Ulash")) {
   			Ulash.staticSuperCleaningRoutine();
        }
    }
}
