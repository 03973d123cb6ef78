/*
 * Holds nested enums used as fixed keys. CoreConfig has only Exclusions.
 */
package si.brivonix.jsonbuilder.client.utility;

public class EnumHelper {
    public enum CoreConfig {
        Exclusions;
    }
}
