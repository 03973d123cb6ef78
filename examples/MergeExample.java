/*
 * Builds two records of one product with overlapping version ranges and dates, merges the second
 * into the first, and prints the merged range, description and dates.
 */
import si.brivonix.jsonbuilder.client.item.SFModule;

/**
 * Merges two records of one product and prints the result.
 */
public class MergeExample {
    public static void main(String[] args) {
        SFModule first = new SFModule();
        first.setMinimumVersion("1.2");
        first.setMaximumVersion("1.9");
        // A bare number is read as epoch milliseconds and stored as Context.SDF text, so merge can
        // compare it with the second record's formatted dates.
        first.setDateFirstReleased("1000000000000");
        first.setDateUpdated("2005-06-01");

        SFModule second = new SFModule();
        second.setMinimumVersion("1.4");
        // Versions compare part by part as numbers, so 1.10 is above 1.9 and becomes the merged
        // maximum.
        second.setMaximumVersion("1.10");
        second.setDescription("Builds product lists.");
        second.setDateFirstReleased("1999-01-01");
        second.setDateUpdated("2010-03-31");

        // Merge changes first in place, and the prints below read only first.
        first.merge(second);
        System.out.println("version:       " + first.getVersion());
        System.out.println("description:   " + first.getDescription());
        System.out.println("first release: " + first.getDateFirstReleased());
        System.out.println("updated:       " + first.getDateUpdated());
    }
}
