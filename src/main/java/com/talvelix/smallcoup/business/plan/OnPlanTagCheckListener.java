/*
 * A callback that hands over one chosen PlanTag through OnCheck.
 */
package com.talvelix.smallcoup.business.plan;

import com.talvelix.smallcoup.business.entity.PlanTag;

  /**
   * 选择器监听
   *
   */
  public interface OnPlanTagCheckListener {
    void OnCheck(PlanTag bean);
  }
