/*
 * Holds app-wide values: a mutable delete-mode flag for the collection page, and fixed local lists
 * of job types and report types.
 */
package com.talvelix.smallcoup.business.contents;

import com.talvelix.smallcoup.business.entity.InfromType;
import com.talvelix.smallcoup.business.entity.JobType;

import java.util.Arrays;
import java.util.List;

/**
 * 全局常量
 */
public class AppContents {

    // 收藏夹是否处于删除模式
    public static boolean IS_DEL_COLLECT = false;

    /**
     * 本地固定列表（服务端不下发，id需与服务端一致；内容为暂定数据）
     */
    public static class ListData {
        /**
         * Arrays.asList gives fixed-size lists, so add or remove throws, while set still changes
         * an element in place.
         */
        private static final List<JobType> JOBS = Arrays.asList(new JobType(1, "学生"), new JobType(2, "上班族"),
                new JobType(3, "自由职业"), new JobType(4, "厨师"), new JobType(5, "家庭主妇/主夫"),
                new JobType(6, "退休"), new JobType(7, "其他"));
        private static final List<InfromType> INFROM_TYPES = Arrays.asList(new InfromType(1, "色情低俗"),
                new InfromType(2, "政治敏感"), new InfromType(3, "违法犯罪"), new InfromType(4, "垃圾广告"),
                new InfromType(5, "抄袭侵权"), new InfromType(6, "其他"));

        // 职业，id存于User.job
        public static List<JobType> getJobs() {
            // Returns the shared instance itself, so a change made through one caller is seen by
            // every other caller.
            return JOBS;
        }

        // 举报类型，id作为typeId提交
        public static List<InfromType> getInfromTypes() {
            return INFROM_TYPES;
        }
    }
}
