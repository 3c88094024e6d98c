/*
 * Extends UserEntity with a Description text; if it is never set, getDescription returns null.
 */
package org.talvono.tolearn.request;

public class FeedBackRequset extends UserEntity {
    private String Description;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

}
