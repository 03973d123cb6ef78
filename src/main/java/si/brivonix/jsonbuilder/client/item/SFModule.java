/*
 * Holds a serializable description of one module listing, with names, descriptions, keywords and
 * pictures in two languages, version bounds, compatible platform versions, release dates and
 * yes/no flags, all kept as strings except the picture list. The constructor gives every field a
 * non-null start value. The two date setters turn epoch-millisecond input into text through
 * Context.SDF. The minimum and maximum version setters rebuild version from both bounds. merge
 * folds a second record into this one by widening ranges and picking dates, and it calls the same
 * version setters so version stays consistent.
 */
package si.brivonix.jsonbuilder.client.item;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import si.brivonix.jsonbuilder.client.context.Context;

public class SFModule implements Serializable {

    /**
     * Fixed so that serialized instances keep matching this class across builds while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 6414094622865272486L;

    /**
     * Flag held as text, "false" by default, like isFree, hasDemo and hasNFR below.
     */
    private String excluded;

    private String productID;

    private String name;
    private String nameEN;
    private String description;
    private String descriptionEN;
    private String keywords;
    private String keywordsEN;
    /**
     * The only list-valued field, while its English counterpart is a single string.
     */
    private List<String> pictureURI;
    private String pictureURIEN;
    private String language;
    /**
     * Equals "min-max" after either bound setter runs, but setVersion can overwrite it until the
     * next bound change.
     */
    private String version;
    private String minimumVersion;
    private String maximumVersion;

    /**
     * Holds SDF-formatted text when set from epoch milliseconds, otherwise whatever text was given
     * or copied in by merge.
     */
    private String dateUpdated;

    private String dateFirstReleased;

    private String minimumStarfaceVersion;

    private String approvedStarfaceVersion;

    private String isFree;

    private String hasDemo;

    private String hasNFR;

    private String obtainedBy;

    private String obtainingURI;

    private String productPageURI;

    /**
     * Every String starts as "" or "false" and the picture list starts empty, so a fresh instance
     * holds no nulls.
     */
    public SFModule() {
        this.excluded = "false";
        this.productID = "";
        this.name = "";
        this.nameEN = "";
        this.description = "";
        this.descriptionEN = "";
        this.keywords = "";
        this.keywordsEN = "";
        this.pictureURI = new ArrayList<String>();
        this.pictureURIEN = "";
        this.language = "";
        this.version = "";
        this.minimumVersion = "";
        this.maximumVersion = "";
        this.dateUpdated = "";
        this.dateFirstReleased = "";
        this.minimumStarfaceVersion = "";
        this.approvedStarfaceVersion = "";
        this.isFree = "false";
        this.hasDemo = "false";
        this.hasNFR = "false";
        this.obtainedBy = "";
        this.obtainingURI = "";
        this.productPageURI = "";
    }

    public String getExcluded() {
        return excluded;
    }

    public void setExcluded(final String excluded) {
        this.excluded = excluded;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(final String productID) {
        this.productID = productID;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getNameEN() {
        return nameEN;
    }

    public void setNameEN(final String nameEN) {
        this.nameEN = nameEN;
    }

    public String getDescriptionEN() {
        return descriptionEN;
    }

    public void setDescriptionEN(final String descriptionEN) {
        this.descriptionEN = descriptionEN;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(final String keywords) {
        this.keywords = keywords;
    }

    public String getKeywordsEN() {
        return keywordsEN;
    }

    public void setKeywordsEN(final String keywordsEN) {
        this.keywordsEN = keywordsEN;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this record.
     */
    public List<String> getPictureURI() {
        return pictureURI;
    }

    /**
     * Keeps the caller's list reference rather than copying its elements.
     */
    public void setPictureURI(final List<String> pictureURI) {
        this.pictureURI = pictureURI;
    }

    public String getPictureURIEN() {
        return pictureURIEN;
    }

    public void setPictureURIEN(final String pictureURIEN) {
        this.pictureURIEN = pictureURIEN;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(final String language) {
        this.language = language;
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public void setDateUpdated(String dateUpdated) {
        // Epoch milliseconds are stored as a formatted date; other values are kept as given
        try {
            // For example "1000" parses to 1000 ms and is stored as SDF's text for one second
            // after the epoch. "" or null throws NumberFormatException, the catch swallows it, and
            // the raw value is stored.
            dateUpdated = Context.SDF.format(new Date(Long.parseLong(dateUpdated)));
        } catch (Exception e) {
        }

        this.dateUpdated = dateUpdated;
    }

    public String getDateFirstReleased() {
        return dateFirstReleased;
    }

    public void setDateFirstReleased(String dateFirstReleased) {
        // Epoch milliseconds are stored as a formatted date; other values are kept as given
        try {
            // Same conversion as setDateUpdated: numeric text becomes formatted text, and anything
            // Long.parseLong rejects passes through unchanged.
            dateFirstReleased = Context.SDF.format(new Date(Long.parseLong(dateFirstReleased)));
        } catch (Exception e) {
        }

        this.dateFirstReleased = dateFirstReleased;
    }

    public String getMinimumStarfaceVersion() {
        return minimumStarfaceVersion;
    }

    public void setMinimumStarfaceVersion(final String minimumStarfaceVersion) {
        this.minimumStarfaceVersion = minimumStarfaceVersion;
    }

    public String getApprovedStarfaceVersion() {
        return approvedStarfaceVersion;
    }

    public void setApprovedStarfaceVersion(final String approvedStarfaceVersion) {
        this.approvedStarfaceVersion = approvedStarfaceVersion;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(final String isFree) {
        this.isFree = isFree;
    }

    public String getHasDemo() {
        return hasDemo;
    }

    public void setHasDemo(final String hasDemo) {
        this.hasDemo = hasDemo;
    }

    public String getHasNFR() {
        return hasNFR;
    }

    public void setHasNFR(final String hasNFR) {
        this.hasNFR = hasNFR;
    }

    public String getObtainedBy() {
        return obtainedBy;
    }

    public void setObtainedBy(final String obtainedBy) {
        this.obtainedBy = obtainedBy;
    }

    public String getObtainingURI() {
        return obtainingURI;
    }

    public void setObtainingURI(final String obtainingURI) {
        this.obtainingURI = obtainingURI;
    }

    public String getProductPageURI() {
        return productPageURI;
    }

    public void setProductPageURI(final String productPageURI) {
        this.productPageURI = productPageURI;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    // Widens the version ranges, fills an empty description and keeps the earliest release and latest update date
    public void merge(SFModule merge) {
        // Only a compareTo result of exactly 1 takes the other record's value. Any other result,
        // including 0, keeps this one, so the lower minimum survives.
        Version VMinthis = new Version(minimumStarfaceVersion);
        Version VMinmerge = new Version(merge.getMinimumStarfaceVersion());
        int Result = VMinthis.compareTo(VMinmerge);
        switch (Result) {
        case 1:
            // Assigned directly because the platform-version fields have no dependent field to
            // rebuild.
            minimumStarfaceVersion = merge.getMinimumStarfaceVersion();
            break;
        }

        // Mirror of the minimum step: a result of exactly -1 takes the other record's higher
        // approved version.
        Version Vmaxthis = new Version(approvedStarfaceVersion);
        Version Vmaxmerge = new Version(merge.getApprovedStarfaceVersion());
        Result = Vmaxthis.compareTo(Vmaxmerge);
        switch (Result) {
        case -1:
            approvedStarfaceVersion = merge.getApprovedStarfaceVersion();
            break;
        }

        // Unlike the platform-version steps, the module bounds change through their setters, so
        // version is rebuilt whenever a bound is widened.
        Version minVersionThis = new Version(minimumVersion);
        Version minVersionMerge = new Version(merge.getMinimumVersion());
        int versionResult = minVersionThis.compareTo(minVersionMerge);
        switch (versionResult) {
        case 1:
            setMinimumVersion(merge.getMinimumVersion());
            break;
        }

        Version maxVersionThis = new Version(maximumVersion);
        Version maxVersionMerge = new Version(merge.getMaximumVersion());
        versionResult = maxVersionThis.compareTo(maxVersionMerge);
        switch (versionResult) {
        case -1:
            setMaximumVersion(merge.getMaximumVersion());
            break;
        }

        // Only an empty German-side description is filled. Names, descriptions in English,
        // keywords, pictures, flags and links are never changed by merge.
        if (this.description.isEmpty()) {
            this.description = merge.getDescription();
        }

        // Dates may be held either as epoch milliseconds or as SDF-formatted text. Each one is
        // parsed as a long first and then through SDF. An unparseable first release counts as
        // Long.MAX_VALUE and an unparseable update as 0, so it never wins over a valid date.
        long Firstthis = 0L;
        long Updatethis = 0L;
        long Firstmerge = 0L;
        long Updatemerge = 0L;
        try {
            // Long.parseLong failures of any kind fall through to SDF.parse, but only a
            // ParseException from that second try gets the fallback value.
            Firstthis = Long.parseLong(dateFirstReleased);
        } catch (Exception e) {
            try {
                Firstthis = Context.SDF.parse(dateFirstReleased).getTime();
            } catch (ParseException e1) {
                Firstthis = Long.MAX_VALUE;
            }
        }

        try {
            Updatethis = Long.parseLong(dateUpdated);
        } catch (Exception e) {
            try {
                Updatethis = Context.SDF.parse(dateUpdated).getTime();
            } catch (ParseException e1) {
                Updatethis = 0L;
            }
        }

        try {
            Firstmerge = Long.parseLong(merge.getDateFirstReleased());
        } catch (Exception e) {
            try {
                Firstmerge = Context.SDF.parse(merge.getDateFirstReleased()).getTime();
            } catch (ParseException e1) {
                Firstmerge = Long.MAX_VALUE;
            }
        }

        try {
            Updatemerge = Long.parseLong(merge.getDateUpdated());
        } catch (Exception e) {
            try {
                Updatemerge = Context.SDF.parse(merge.getDateUpdated()).getTime();
            } catch (ParseException e1) {
                Updatemerge = 0L;
            }
        }

        // Strictly greater, so a tie keeps this record's value. If both dates fail to parse, both
        // become Long.MAX_VALUE and this value is kept. The other record's string is copied as is,
        // so the field may change form between epoch text and formatted text.
        if (Firstthis > Firstmerge)
            this.dateFirstReleased = merge.getDateFirstReleased();

        // If both update dates fail to parse, both become 0 and this value is kept. A valid update
        // on either side beats an unparseable one.
        if (Updatethis < Updatemerge)
            this.dateUpdated = merge.getDateUpdated();
    }

    public String getVersion() {
        return version;
    }

    /**
     * Writes version directly without touching the bounds, so the next setMinimumVersion or
     * setMaximumVersion replaces this value.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public void setMinimumVersion(String minimumVersion) {
        this.minimumVersion = minimumVersion;
        // The version string is rebuilt from both bounds, so setting the minimum before the
        // maximum briefly yields "min-" when the maximum is still "". Merge widens the bounds
        // through these setters, so version follows them.
        this.version = minimumVersion + "-" + this.maximumVersion;
    }

    public String getMaximumVersion() {
        return maximumVersion;
    }

    public void setMaximumVersion(String maximumVersion) {
        this.maximumVersion = maximumVersion;
        // For example, minimum "1.0" and maximum "2.0" give "1.0-2.0", and an empty minimum gives
        // "-2.0".
        this.version = this.minimumVersion + "-" + maximumVersion;
    }
}
