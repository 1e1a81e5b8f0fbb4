// Stand-in for the printer interface of the PAX "posservice" printing library (sk.lorvolor.posservice, whose
// Printer is in the repository; no registry serves the library). The app calls none of its members.
package printers;

public interface PosPrinter {
}
