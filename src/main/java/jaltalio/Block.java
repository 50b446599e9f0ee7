/*
 * A block: a subsystem that may stand for another subsystem or a chart, and may have a port in the
 * graphical interface.
 */
package jaltalio;

public class Block extends Subsystem {
   public Subsystem subsystem;
   public Chart chart;
   public GraphicalPort graphicalPort;

   public Block(String name) {
      super(name);
   }

   public Subsystem getSubsystem() {
      return this.subsystem;
   }

   public Chart getChart() {
      return this.chart;
   }

   public GraphicalPort getGraphicalPort() {
      return this.graphicalPort;
   }
}
