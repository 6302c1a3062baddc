/*
 * Holds the developer details for the about screen and is filled only through Builder; there, a
 * null author, website or thumbnail leaves that row out.
 */
package app.support;

public class Developer
{
    String name, author, website, thumbnailUrl;

    public static class Builder {
        /**
         * Every setter writes into this one object.
         */
        private final Developer developer = new Developer();

        /**
         * Starts from the given developer's values, or empty when it is null.
         */
        public Builder(Developer from) {
            if (from != null) {
                setName(from.name).setAuthor(from.author).setWebsite(from.website).setThumbnailUrl(from.thumbnailUrl);
            }
        }

        public Builder setName(String name) { developer.name = name; return this; }

        public Builder setAuthor(String author) { developer.author = author; return this; }

        public Builder setWebsite(String website) { developer.website = website; return this; }

        public Builder setThumbnailUrl(String thumbnailUrl) { developer.thumbnailUrl = thumbnailUrl; return this; }

        /**
         * Returns the same object each time, so setters called after build still change the
         * developer already returned.
         */
        public Developer build() {
            return developer;
        }
    }
}
