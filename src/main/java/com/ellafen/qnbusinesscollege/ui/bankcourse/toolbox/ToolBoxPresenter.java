/*
 * Adds nothing to LifePresenter except fixing its view type to ToolBoxView.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox;

import com.ellafen.qnbusinesscollege.base.LifePresenter;

public class ToolBoxPresenter extends LifePresenter<ToolBoxView> {

}
