/*
 * Contract for code that returns a result list while reporting progress.
 */
package jaltalio;

import java.util.List;

interface ResultSource {
   List list(ProgressMonitor monitor);
}
