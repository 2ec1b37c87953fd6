// Stand-in for the Umeng share SDK (an outside service, not served by Maven Central): a shared web link with title, description and thumbnail.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** The link as share text: title, description, url (and the thumbnail's url), one a line. */
    public String toText() {
        StringBuilder text = new StringBuilder();
        for (String line : new String[]{title, description, url, thumb == null ? null : thumb.imageUrl})
            if (line != null && !line.isEmpty()) text.append(text.length() > 0 ? "\n" : "").append(line);
        return text.toString();
    }
}
