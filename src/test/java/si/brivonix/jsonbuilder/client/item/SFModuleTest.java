/*
 * Unit tests of SFModule. They cover the date setters, which turn epoch milliseconds into
 * Context.SDF text; the combined version string; a Java serialization round trip; and merge. Merge
 * widens version ranges by numeric comparison, fills only an empty description, and keeps the
 * earliest first release and latest update. Each test builds fresh records, so no test depends on
 * another's state.
 */
package si.brivonix.jsonbuilder.client.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;

import si.brivonix.jsonbuilder.client.context.Context;

class SFModuleTest {

    /**
     * These are epoch millisecond values passed as text to the date setters; MS_2001 is the
     * smaller, so it is the earlier date in the merge test.
     */
    private static final long MS_2001 = 1000000000000L;
    private static final long MS_2010 = 1270000000000L;

    /**
     * Sets only the four version bounds; tests that do not care about some bounds pass empty
     * strings for them.
     */
    private static SFModule module(String minimum, String maximum, String minimumOther, String approvedOther) {
        SFModule module = new SFModule();
        module.setMinimumVersion(minimum);
        module.setMaximumVersion(maximum);
        module.setMinimumStarfaceVersion(minimumOther);
        module.setApprovedStarfaceVersion(approvedOther);
        return module;
    }

    @Test
    void datesFromEpochMillisAreFormattedAndOtherTextIsKept() {
        SFModule module = new SFModule();
        module.setDateUpdated(String.valueOf(MS_2010));
        module.setDateFirstReleased(String.valueOf(MS_2001));
        // The expected text formats the same instant with Context.SDF, so it matches whatever time
        // zone that formatter uses.
        assertEquals(Context.SDF.format(new Date(MS_2010)), module.getDateUpdated());
        assertEquals(Context.SDF.format(new Date(MS_2001)), module.getDateFirstReleased());

        // A formatted date, an empty string and non-numeric text are each kept unchanged, since
        // none of them is a bare number.
        for (String text : new String[] { "2005-06-01", "", "soon" }) {
            module.setDateUpdated(text);
            module.setDateFirstReleased(text);
            assertEquals(text, module.getDateUpdated());
            assertEquals(text, module.getDateFirstReleased());
        }
    }

    @Test
    void versionReadsMinimumMaximum() {
        // Only the minimum and maximum appear, joined by a hyphen; the empty other bounds leave no
        // trace.
        assertEquals("1.2-3.4", module("1.2", "3.4", "", "").getVersion());
    }

    @Test
    void serializationKeepsFields() throws Exception {
        SFModule module = module("1.0", "2.0", "6.4", "6.6");
        module.setName("Name");
        module.setDescription("Text");
        module.setDateUpdated(String.valueOf(MS_2010));
        // The list returned by the getter is changed directly, so the added entry must come back
        // after the round trip.
        module.getPictureURI().add("a.png");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(module);
        }
        SFModule read;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            read = (SFModule) in.readObject();
        }

        assertEquals("Name", read.getName());
        assertEquals("Text", read.getDescription());
        assertEquals("1.0-2.0", read.getVersion());
        assertEquals("6.6", read.getApprovedStarfaceVersion());
        // This compares with the original's stored text rather than a constant, since the setter
        // already formatted the milliseconds.
        assertEquals(module.getDateUpdated(), read.getDateUpdated());
        // isFree was never set, so this checks that its default text survives serialization.
        assertEquals("false", read.getIsFree());
        assertEquals(Arrays.asList("a.png"), read.getPictureURI());
    }

    @Test
    void mergeWidensRangesInNumericOrder() {
        SFModule module = module("1.10", "2.9", "6.4", "6.6");
        // 1.9 is below 1.10 as numbers and becomes the minimum, while 2.0 is below 2.9 and is not
        // taken. 6.2.1 is below 6.4 and 6.6.1 is above 6.6, so both other bounds widen.
        module.merge(module("1.9", "2.0", "6.2.1", "6.6.1"));
        assertEquals("1.9-2.9", module.getVersion());
        assertEquals("6.2.1", module.getMinimumStarfaceVersion());
        assertEquals("6.6.1", module.getApprovedStarfaceVersion());

        // A narrower or equal bound ("6.2.1.0" equals "6.2.1") is not taken.
        module.merge(module("2.0", "2.10", "6.2.1.0", "6.5"));
        // 2.0 is above 1.9, so the minimum stays, while 2.10 is numerically above 2.9, so the
        // maximum widens.
        assertEquals("1.9", module.getMinimumVersion());
        assertEquals("2.10", module.getMaximumVersion());
        assertEquals("1.9-2.10", module.getVersion());
        assertEquals("6.2.1", module.getMinimumStarfaceVersion());
        assertEquals("6.6.1", module.getApprovedStarfaceVersion());
    }

    @Test
    void mergeFillsOnlyAnEmptyDescription() {
        SFModule module = new SFModule();
        SFModule other = new SFModule();
        other.setDescription("Other");
        module.merge(other);
        assertEquals("Other", module.getDescription());

        // Once a description is set, merge keeps it even though the other record also has one.
        module.setDescription("Own");
        module.merge(other);
        assertEquals("Own", module.getDescription());
    }

    @Test
    void mergeKeepsEarliestReleaseAndLatestUpdate() {
        SFModule module = new SFModule();
        // Milliseconds on this side and formatted text on the other check that merge compares both
        // forms as dates.
        module.setDateFirstReleased(String.valueOf(MS_2001));
        module.setDateUpdated(String.valueOf(MS_2010));
        SFModule other = new SFModule();
        other.setDateFirstReleased("1999-01-01");
        other.setDateUpdated("2005-06-01");
        module.merge(other);
        // The other record's first release is earlier and wins; its update is older than MS_2010,
        // so the own update stays.
        assertEquals("1999-01-01", module.getDateFirstReleased());
        assertEquals(Context.SDF.format(new Date(MS_2010)), module.getDateUpdated());

        // An unparseable date never replaces a valid one, and a valid one replaces it.
        SFModule unparseable = new SFModule();
        unparseable.setDateFirstReleased("soon");
        unparseable.setDateUpdated("soon");
        module.merge(unparseable);
        assertEquals("1999-01-01", module.getDateFirstReleased());
        assertEquals(Context.SDF.format(new Date(MS_2010)), module.getDateUpdated());
        // Merging valid dates into a record whose dates are unparseable replaces both of them.
        unparseable.merge(other);
        assertEquals("1999-01-01", unparseable.getDateFirstReleased());
        assertEquals("2005-06-01", unparseable.getDateUpdated());
    }
}
