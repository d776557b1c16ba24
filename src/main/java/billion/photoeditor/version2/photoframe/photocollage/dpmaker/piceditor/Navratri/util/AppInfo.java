package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util;

/**
 * One promoted app: its title, icon URL, size text, rating and the package suffix that the
 * adapters append to the store id.
 */
public class AppInfo {
    /**
     * Fields start null, and rating 0, until set. The setters take any value, null included.
     */
    private String title;
    private String iconUrl;
    private String size;
    private double rating;
    private String packageSuffix;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getPackageSuffix() {
        return packageSuffix;
    }

    public void setPackageSuffix(String packageSuffix) {
        this.packageSuffix = packageSuffix;
    }
}
