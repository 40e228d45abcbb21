package com.siemens.mp.io.file;

import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.io.StreamConnection;

/*
 * Stand-in for the Siemens phone's FileConnection interface, which no registry serves: only the
 * members that unnamed.FileConnectionAccess and unnamed.SiemensFileAccess call. Nothing here
 * implements it; on the emulator, Connector hands out no such connection.
 */
public interface FileConnection extends StreamConnection {
    Enumeration list() throws IOException;

    void mkdir() throws IOException;
}
