/*
 * A callback that hands over one chosen PlanGradeEntity through OnCheck.
 */
package com.talvelix.smallcoup.business.plan;

import com.talvelix.smallcoup.business.entity.PlanGradeEntity;

  /**
   * 选择器监听
   *
   */
public interface OnPlanFourCheckListener {
  void OnCheck(PlanGradeEntity bean);
}
