// Stand-in for the PAX terminal SDK (NeptuneLite / DAL, not on any registry): only the members the app calls.
// The stand-in printer (NeptuneLiteUser's) collects a page from init() to start() and writes it to the app's files
// folder (standin.PaperRoll); status 0 is ready, 2 is out of paper.
package com.pax.dal;

import android.graphics.Bitmap;

import com.pax.dal.exceptions.PrinterDevException;

public interface IPrinter {
    void init() throws PrinterDevException;

    int start() throws PrinterDevException;

    void step(int pixels) throws PrinterDevException;

    void setGray(int level) throws PrinterDevException;

    void setFontPath(String path) throws PrinterDevException;

    void printBitmap(Bitmap bitmap) throws PrinterDevException;

    int getStatus() throws PrinterDevException;
}
