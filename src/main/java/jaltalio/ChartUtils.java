/*
 * Chart helpers.
 */
package jaltalio;

import java.util.ArrayList;
import java.util.List;

public final class ChartUtils {
   // The blocks of a chart: blocks among its elements at any depth and the blocks behind its
   // atomic subcharts, in the order found.
   public static List findBlocks(Chart chart) {
      List blocks = new ArrayList();
      collect(chart, blocks);
      collect(chart.getSubcharts(), blocks);
      return blocks;
   }

   private static void collect(Named element, List blocks) {
      for(Object child : element.getChildren()) {
         if(child instanceof Block && !blocks.contains(child)) {
            blocks.add(child);
         }

         if(child instanceof AtomicSubchart) {
            Block block = ((AtomicSubchart)child).getBlock();
            if(block != null && !blocks.contains(block)) {
               blocks.add(block);
            }
         }

         if(child instanceof Named) {
            collect((Named)child, blocks);
         }
      }
   }
}
