package com.siemens.mp.io;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the Siemens phone's com.siemens.mp.io.File, which no registry serves: only the
 * members that unnamed.SiemensFileAccess calls. It does the real work on the local disk, below the
 * folder named by the system property "siemens.fs.root" (the working folder when it is unset).
 * Descriptors index the files this instance opened.
 */
public class File {
    private final List<RandomAccessFile> files = new ArrayList<>();

    private static java.io.File local(String name) {
        return new java.io.File(System.getProperty("siemens.fs.root", "."), name);
    }

    private RandomAccessFile file(int fd) throws IOException {
        RandomAccessFile file = fd >= 0 && fd < files.size() ? files.get(fd) : null;
        if (file == null) {
            throw new IOException("bad descriptor " + fd);
        }
        return file;
    }

    /* Opens the file for reading and writing, creating it when missing. */
    public int open(String fileName) throws IOException {
        files.add(new RandomAccessFile(local(fileName), "rw"));
        return files.size() - 1;
    }

    public int close(int fd) throws IOException {
        file(fd).close();
        files.set(fd, null);
        return 0;
    }

    public int seek(int fd, int seekpos) throws IOException {
        file(fd).seek(seekpos);
        return seekpos;
    }

    /* Gives the count of bytes read, -1 at the end of the file. */
    public int read(int fd, byte[] buf, int offset, int numBytes) throws IOException {
        return file(fd).read(buf, offset, numBytes);
    }

    public int write(int fd, byte[] buf, int offset, int numBytes) throws IOException {
        file(fd).write(buf, offset, numBytes);
        return numBytes;
    }

    public int length(int fd) throws IOException {
        return (int) file(fd).length();
    }

    /* Names in the folder, folders ending in '/'. */
    public static String[] list(String pathName) throws IOException {
        java.io.File[] found = local(pathName).listFiles();
        if (found == null) {
            throw new IOException("not a folder: " + pathName);
        }
        String[] names = new String[found.length];
        for (int i = 0; i < found.length; i++) {
            names[i] = found[i].getName() + (found[i].isDirectory() ? "/" : "");
        }
        return names;
    }

    /* 1 when the file or folder exists, -1 when not. */
    public static int exists(String fileName) {
        return local(fileName).exists() ? 1 : -1;
    }

    public static int delete(String fileName) throws IOException {
        if (!local(fileName).delete()) {
            throw new IOException("cannot delete " + fileName);
        }
        return 0;
    }

    public static int rename(String source, String dest) throws IOException {
        if (!local(source).renameTo(local(dest))) {
            throw new IOException("cannot rename " + source);
        }
        return 0;
    }
}
