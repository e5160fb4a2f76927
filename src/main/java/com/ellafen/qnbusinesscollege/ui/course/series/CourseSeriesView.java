/*
 * Marker interface that adds no members to BaseMvpLCEView.
 */
package com.ellafen.qnbusinesscollege.ui.course.series;

import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;

public interface CourseSeriesView extends BaseMvpLCEView {
}
