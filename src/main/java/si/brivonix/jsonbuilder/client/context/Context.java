package si.brivonix.jsonbuilder.client.context;

import java.text.SimpleDateFormat;

/**
 * Shared settings of the client.
 */
public class Context {
    /**
     * Date format of the records' date fields. Its text is never a bare number, so SFModule.merge
     * does not mistake a formatted date for epoch milliseconds.
     */
    public static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd");
}
