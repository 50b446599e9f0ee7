/*
 * Checks how StructValue merges another struct and drops empty fields, using EntryPointsTest.parse
 * to build the values from XML. It also checks that ConfigurationDiff and ChartDiff skip a part
 * that one side lacks and still pair the rest.
 */
package jaltalio;

import static jaltalio.Fixtures.block;
import static jaltalio.Fixtures.pairs;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.Test;

// StructValue merging and clearing, and the comparisons' skipping rules.
class ValuesAndComparisonsTest {
   @Test
   void structValueMergeInsertsAtTheOtherOrderAndKeepsOwnValues() throws Exception {
      StructValue value = EntryPointsTest.parse("<V class='S'><Field name='a'>1</Field></V>");
      StructValue other = EntryPointsTest.parse("<V class='S'><Field name='x'>9</Field><Field name='a'>2</Field></V>");
      // After the merge, the field order follows other (x, then a), but a keeps its own value 1
      // rather than other's 2.
      value.merge(other);
      assertEquals("x", value.fieldName(0));
      assertEquals("a", value.fieldName(1));
      assertEquals("1", value.field("a").asString());
      // Merging DiffValue.nullValue leaves both fields in place.
      value.merge(DiffValue.nullValue);
      assertEquals(2, value.fieldCount());
   }

   @Test
   void structValueClearDropsEmptyFieldsAtEveryLevel() throws Exception {
      // Field e is empty and e2 holds only a space. Both are expected to go, so a whitespace-only
      // field counts as empty, and the nested struct keeps only k2.
      StructValue value = EntryPointsTest.parse("<V class='S'><Field name='e'></Field><Field name='k'>1</Field><Field name='in'><Field name='e2'> </Field><Field name='k2'>2</Field></Field></V>");
      value.clear();
      assertEquals("k", value.fieldName(0));
      assertEquals(2, value.fieldCount());
      assertEquals(1, ((StructValue)value.field("in")).fieldCount());
   }

   @Test
   void configurationDiffSkipsAMissingSection() {
      SystemModel left = EntryPointsTest.configured(false);
      SystemModel right = EntryPointsTest.configured(false);
      // Left has no Config section, so Solver, Blocks and their contents cannot pair; only the
      // Info parts given to both sides are expected.
      left.section = null;
      left.info = (ModelInfo)new ModelInfo("Info").add(new ConfigSet("Description"));
      right.info = (ModelInfo)new ModelInfo("Info").add(new ConfigSet("Description"));
      assertEquals(Set.of("Description=Description", "Info=Info"), pairs(new ConfigurationDiff(left, right, new Options()).compare(new Fixtures.Counter())));
   }

   @Test
   void chartDiffSkipsABlockWithoutSubsystem() {
      Chart left = Fixtures.chart("Stop", null);
      Chart right = Fixtures.chart("Stop", null);
      for(Chart chart : new Chart[]{left, right}) {
         Block first = new Block("Sub");
         // Only the left Sub has a subsystem, so Lost has nothing to pair with. The diff must
         // still go on to pair Worker under Sub2.
         first.subsystem = chart == left?(Subsystem)new Subsystem("Impl").add(block("Lost", 1, 1)):null;
         Block second = new Block("Sub2");
         second.subsystem = (Subsystem)new Subsystem("Impl2").add(block("Worker", 1, 1));
         chart.add(first).add(second);
      }

      Set<String> found = pairs(new ChartDiff(left, right, new Options()).compare(new Fixtures.Counter()));
      assertTrue(found.contains("Worker=Worker") && !found.toString().contains("Lost"), found.toString());
   }
}
