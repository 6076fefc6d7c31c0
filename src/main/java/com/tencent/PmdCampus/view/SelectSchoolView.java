package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.UserSchool;

import java.util.List;

/**
 * 选择学校的界面视图
 */
public interface SelectSchoolView extends BaseView
{
    /**
     * 处理获取到的学校结果列表数据
     * @param result  结果列表数据
     * @param showNext 是否显示下一页
     * @param pageNumber  当前页号
     */
    public void showSchools(List<UserSchool> result, boolean showNext, int pageNumber);
    /**
     * 标记进度
     * @param showing 是否显示进度
     */
    public void showProgress(boolean showing);

    /**
     * 展示空提示
     */
    public void showEmpty();
}
