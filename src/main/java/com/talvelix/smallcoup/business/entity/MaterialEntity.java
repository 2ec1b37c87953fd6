/*
 * Holds one ingredient as two free-text strings: what it is and how much. The dosage is kept as
 * text rather than a number, both fields start null, and the class is Serializable for Java
 * serialization.
 */
package com.talvelix.smallcoup.business.entity;

import java.io.Serializable;

/**
 * 食材
 */
public class MaterialEntity implements Serializable {
    private String materialContent;
    private String materialDosage;

    public String getMaterialContent() {
        return materialContent;
    }

    public void setMaterialContent(String materialContent) {
        this.materialContent = materialContent;
    }

    public String getMaterialDosage() {
        return materialDosage;
    }

    public void setMaterialDosage(String materialDosage) {
        this.materialDosage = materialDosage;
    }
}
