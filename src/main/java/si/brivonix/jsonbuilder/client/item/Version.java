package si.brivonix.jsonbuilder.client.item;

/**
 * Dot-separated version such as "6.4.3", compared part by part as numbers from the left. A
 * missing, empty or non-numeric part counts as 0, so "6.4" equals "6.4.0" and "" equals "0".
 */
public class Version implements Comparable<Version> {

    private final long[] parts;

    public Version(final String version) {
        String[] texts = version.split("\\.");
        this.parts = new long[texts.length];
        for (int i = 0; i < texts.length; i++) {
            try {
                // A part too large for a long also throws NumberFormatException, so it counts as 0
                // too.
                parts[i] = Long.parseLong(texts[i].trim());
            } catch (NumberFormatException e) {
                parts[i] = 0L;
            }
        }
    }

    // Returns exactly -1, 0 or 1, as SFModule.merge acts only on -1 and 1
    @Override
    public int compareTo(final Version other) {
        int length = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < length; i++) {
            long thisPart = i < parts.length ? parts[i] : 0L;
            long otherPart = i < other.parts.length ? other.parts[i] : 0L;
            if (thisPart != otherPart) {
                return thisPart < otherPart ? -1 : 1;
            }
        }
        return 0;
    }
}
