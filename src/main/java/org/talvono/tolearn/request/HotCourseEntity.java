package org.talvono.tolearn.request;

import java.io.Serializable;

/**
 * 热门课程的入参实体类
 */
public class HotCourseEntity implements Serializable {
}
