/*
 * Captures its evaluated body and hands it to the enclosing RecordSetNavigationTag as prevText,
 * which is written before all page spans. Only a value set in the final body evaluation survives,
 * because the parent clears it before every other pass.
 */
package com.cj.rsetnav;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/*
 * prevPages custom tag
 */

public class SetPrevPagesTag extends BodyTagSupport {
   /**
     * Method doAfterBody
     *
     * @throws JspException
     *
     */
    public int doAfterBody() throws JspException {
      RecordSetNavigationTag rs = (RecordSetNavigationTag)findAncestorWithClass(this,
                                       RecordSetNavigationTag.class);
      // Used outside the navigation tag, it fails the page with this exception.
      if (rs == null) {
        throw new JspException("could not find ancestor RecordSetNavigation");
      } else {
        BodyContent body = getBodyContent();
        String text = "";
        if (body != null) {
          text = body.getString();
          body.clearBody();  // clear body
        }
        rs.setPrevText(text);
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
