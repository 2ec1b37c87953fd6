/*
 * Adds a plain description and an HTML body to everything CoupEntity carries, so an article can be
 * handled wherever a CoupEntity is expected. Both new fields start null until set.
 */
package com.talvelix.smallcoup.business.entity.wz;

import com.talvelix.smallcoup.business.entity.CoupEntity;

/**
 * 文章，可像妙招一样加入计划
 */
public class ArticleEntity extends CoupEntity {
    private String description;
    /**
     * HTML
     */
    private String content;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
