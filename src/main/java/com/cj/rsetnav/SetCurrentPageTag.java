/*
 * Captures its evaluated body and hands it to the enclosing RecordSetNavigationTag as
 * currentPageText. That text replaces the default link only in the span of the page equal to
 * currentPage, and only during the current pass.
 */
package com.cj.rsetnav;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/*
 * currentPageText custom tag
 */

public class SetCurrentPageTag extends BodyTagSupport {
   /**
     * Method doAfterBody
     *
     * @throws JspException
     *
     */
    public int doAfterBody() throws JspException {
      RecordSetNavigationTag rs = (RecordSetNavigationTag)findAncestorWithClass(this,  RecordSetNavigationTag.class);
      if (rs == null) {
        throw new JspException("could not find ancestor RecordSetNavigation");
      } else {
        BodyContent body = getBodyContent();
        // An absent body still passes an empty, non-null text, so the span gets no content instead
        // of the default link.
        String text = "";
        if (body != null) {
          text = body.getString();
          body.clearBody();  // clear body
        } 
        rs.setCurrentPageText(text);
      }
      return SKIP_BODY;
    }

    /**
     * doEndTag
     */
    public int doEndTag() throws JspException {
       dropData();
       return EVAL_PAGE;
    }

  /**
   * Release all allocated resources.
   */
  public void release() {
    dropData();
  }

    private void dropData() {
    }
}
