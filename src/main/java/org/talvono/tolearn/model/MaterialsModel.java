/*
 * Serializable holder for a list of DataBaseEntity materials; the sample comment describes the
 * keys of each list item, not of this class.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

public class MaterialsModel implements Serializable{

    /**
     * Title : 小脑梗塞
     * Label : ["安全与防护-防护"]
     * Category : 基础医学
     * UpdateDate : 2016/4/7 18:57
     * ViewDate : 2016/8/1 22:23
     * ReadNum : 56
     * PdfID : 50
     */

    private List<DataBaseEntity> Materials;

    public List<DataBaseEntity> getMaterials() {
        return Materials;
    }

    public void setMaterials(List<DataBaseEntity> materials) {
        Materials = materials;
    }

}
