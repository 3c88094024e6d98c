package org.talvono.tolearn.model;

import java.io.Serializable;

/**
 * 广告(轮播图): the picture, and the page a tap opens ("" or starting with "#": none).
 */
public class AdverInfosEntity implements Serializable {

    private String ImageFile;
    private String Url;

    public String getImageFile() {
        return ImageFile;
    }

    public void setImageFile(String ImageFile) {
        this.ImageFile = ImageFile;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
