/*
 * Progress reporting, implemented by the library's caller.
 */
package jaltalio;

public interface ProgressMonitor {
   // One unit of work is done.
   void step();

   // The given units of work are done.
   void advance(int units);

   // The given units of work are expected in addition to what was known.
   void addWork(int units);
}
