/*
 * Tells the JSP translator about the two page-scope values RecordSetNavigationTag sets,
 * currentPage as Integer and thisURL as String. It declares them as new variables that are visible
 * only inside the tag's body.
 */
package com.cj.rsetnav;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/*
 * Integer Variable
 */

public class intVariable extends TagExtraInfo {
    public VariableInfo[] getVariableInfo(TagData data) {
        return new VariableInfo[] {
			          new VariableInfo(
				             "currentPage",
					            "java.lang.Integer",
					            true,
					            VariableInfo.NESTED),
                new VariableInfo(
				             "thisURL",
					            "java.lang.String",
					            true,
					            VariableInfo.NESTED)
        };
    }
}
