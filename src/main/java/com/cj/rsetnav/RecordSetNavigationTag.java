/*
 * Renders a row of page links as a JSP body tag. doInitBody starts a counter at fromPage, and the
 * container then evaluates the body once per page. After each pass, doAfterBody appends one span
 * holding either a link to the request URI with a page parameter or text that a nested tag handed
 * over through the setters. The page number of each pass and the URI are exposed in page scope as
 * currentPage and thisURL. doEndTag wraps the spans in the prev and next texts, writes them out
 * and resets the attributes to their defaults.
 */
package com.cj.rsetnav;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/*
 * Recordset Navigation Tag
 */

public class RecordSetNavigationTag extends BodyTagSupport {
   /**
    * Evaluates the body once per page from fromPage to toPage and writes one span per page.
    * Nested tags may replace a page's text; prev and next text wrap the whole list in doEndTag.
    */
   private static final int DEFAULT_FROM_PAGE = 1;
   private static final int DEFAULT_TO_PAGE = 10;
   /**
    * Pages are counted from 1 by default, so the default 0 never matches and no page is
    * highlighted unless currentPage is set.
    */
   private static final int DEFAULT_CURRENT_PAGE = 0;

   /**
    * Used only when neither a class nor a style is set for that kind of page; setting either one
    * drops the default entirely.
    */
   private static final String DEFAULT_STYLE = "color:black;background-color:#FFFFFF;border:1px solid #FF0000;margin:1px;text-decoration:none;padding:1px 5px;";
   private static final String DEFAULT_CURRENT_STYLE = "color:white;background-color:#FF0000;border:1px solid #FF0000;font-weight:bold;margin:1px;padding: 1px 5px;";
   private static final String DEFAULT_DELIMITER = "&nbsp;";

   private int fromPage = DEFAULT_FROM_PAGE;
   private int toPage = DEFAULT_TO_PAGE;
   private int currentPage = DEFAULT_CURRENT_PAGE;
   private String className = null;
   private String style = null;
   private String currentClass = null;
   private String currentStyle = null;
   private String delimiter = DEFAULT_DELIMITER;

   /**
    * Page being rendered in the current pass, stepped by one after each span.
    */
   private int counter;
   /**
    * Texts set by nested tags during the current pass; null means the default link, or no prev or
    * next text at all.
    */
   private String pageText;
   private String currentPageText;
   private String prevText;
   private String nextText;
   /**
    * Collected spans; null means doInitBody has not run for this use, which doEndTag checks.
    */
   private StringBuffer sb;

   public void setPageText(String s) {
     pageText = s;
   }

   public void setCurrentPageText(String s) {
    currentPageText = s;
   }

   public void setPrevText(String s) {
    prevText = s;
   }

   public void setNextText(String s) {
    nextText = s;
   }

   public void setFromPage(int fromPage) {
      this.fromPage = fromPage;
   }

   public int getFromPage() {
      return fromPage;
   }

   public void setToPage(int toPage) {
      this.toPage = toPage;
   }

   public int getToPage() {
      return toPage;
   }

   public void setCurrentPage(int currentPage) {
      this.currentPage = currentPage;
   }

   public int getCurrentPage() {
      return currentPage;
   }

   public void setClassName(String className) {
      this.className = className;
   }

   public String getClassName() {
      return className;
   }

   public void setStyle(String style) {
      this.style = style;
   }

   public String getStyle() {
      return style;
   }

   public void setCurrentClass(String currentClass) {
      this.currentClass = currentClass;
   }

   public String getCurrentClass() {
      return currentClass;
   }

   public void setCurrentStyle(String currentStyle) {
      this.currentStyle = currentStyle;
   }

   public String getCurrentStyle() {
      return currentStyle;
   }

   public void setDelimiter(String delimiter){
      this.delimiter = delimiter;
   }

   public String getDelimiter(){
      return delimiter;
   }

	/**
	 * Prepare the first evaluation of the body.
	 */
	public void doInitBody() throws JspException {
    counter = fromPage;
    sb = new StringBuffer("");
    // set attribute currentPage and thisURL
    pageContext.setAttribute("currentPage", new Integer(counter), PageContext.PAGE_SCOPE);
    // Set only here, so thisURL stays the same for every pass.
    pageContext.setAttribute("thisURL", getURL(), PageContext.PAGE_SCOPE);
    nextStep();
	}

	/**
	 * Method doAfterBody
	 *
	 * @return EVAL_BODY_AGAIN or SKIP_BODY
	 *
	 * @throws JspException
	 */
	public int doAfterBody() throws JspException {
    BodyContent body = getBodyContent();
    if (body != null) {
      // The body's own output is discarded; only what nested tags pass through the setters reaches
      // the page.
      body.clearBody(); // clear body
    }
    makeStep();
    counter++;
    // With fromPage 1 and toPage 3 the body runs three times for spans 1 to 3; if fromPage exceeds
    // toPage, one span for fromPage is still rendered.
    if (counter > toPage) {
      return SKIP_BODY;
    } else {
      // Clears the texts for the next pass; the final pass skips this, so only prev and next text
      // set in the last body evaluation gets written.
      nextStep();
      // set attribute currentPage
      pageContext.setAttribute("currentPage", new Integer(counter), PageContext.PAGE_SCOPE);
      return EVAL_BODY_AGAIN;
    }
	}

	/**
	 * doEndTag
	 *
	 * @return try to continue processing JSP page
	 *
	 * @throws JspException
	 */
	public int doEndTag() throws JspException {
    if (sb == null) {
      // An empty tag runs no body hooks, so its pages, with default links, are rendered here.
      doInitBody();
      // Texts are null on this path, so no prev or next text is added.
      while (doAfterBody() == EVAL_BODY_AGAIN) {
      }
    }
    StringBuffer out = new StringBuffer("");
    // For prev text P, next text N and pages 1 to 2 the output is P, delimiter, span 1, delimiter,
    // span 2, delimiter, N.
    if(prevText!=null){
      out.append(prevText);
      if(delimiter!=null){
        out.append(delimiter);
      }
    }
    out.append(sb.toString());
    if(nextText!=null){
      if(delimiter!=null){
        out.append(delimiter);
      }
      out.append(nextText);
    }

    try {
      pageContext.getOut().write(out.toString());
    } catch (Exception ex) {
      throw new JspException("RecirdSetNavigation: could not write data");
    }

    // If the write throws, this reset is skipped; release runs the same reset.
    dropData();
		return EVAL_PAGE;
	}

	/**
	 * Release all allocated resources.
	 */
	public void release() {
    dropData();
	}

  /**
   * Leaves the page, prev and next texts alone; nextStep in doInitBody clears those at the next
   * use.
   */
  private void dropData() {
    this.fromPage = DEFAULT_FROM_PAGE;
    this.toPage = DEFAULT_TO_PAGE;
    this.currentPage = DEFAULT_CURRENT_PAGE;
    this.className = null;
    this.style = null;
    this.currentClass = null;
    this.currentStyle = null;
    this.delimiter = DEFAULT_DELIMITER;
    this.sb = null;
  }

  private void nextStep() {
    // drop attributes
    this.pageText = null;
    this.currentPageText = null;
    this.prevText = null;
    this.nextText = null;
  }

  private void makeStep(){
    sb.append("<span");
	   // Only an exact match gets the current styling and currentPageText; pageText is ignored for
	   // that page.
	   if ( counter == currentPage ) {
       if (currentClass == null && currentStyle == null) {
         sb.append(" style=\"" + DEFAULT_CURRENT_STYLE + "\"");
       } else {
         if (currentClass != null) {
            sb.append(" class=\"" + currentClass + "\"");
         }

         if (currentStyle != null) {
            sb.append(" style=\"" + currentStyle + "\"");
         }
       }
       sb.append(">");
       if(currentPageText == null){
        sb.append(makeLink(getURL(), counter));
       } else {
        sb.append(currentPageText);
       }
	   } else {
       if (className == null && style == null) {
         sb.append(" style=\"" + DEFAULT_STYLE + "\"");
       } else {
         if (className != null) {
            sb.append(" class=\"" + className + "\"");
         }

         if (style != null) {
            sb.append(" style=\"" + style + "\"");
         }
       }
       sb.append(">");
       if(pageText == null){
         sb.append(makeLink(getURL(), counter));
       } else {
         sb.append(pageText);
       }
	   }
     sb.append("</span>");
     // No delimiter after the span for toPage, so pages 1 to 3 get two separators.
     if(delimiter!=null && counter!=toPage){
       sb.append(delimiter);
     }
  }

  /**
   * For request URI /app/list.jsp and page 3 this links to /app/list.jsp?page=3 with text 3; the
   * request's query string is not carried over.
   */
  private String makeLink(String url, int counter) {
    String a = "<a style=\"text-decoration:none\" href=\"";
    a+= escapeAttribute(url);
    a+= "?page=" + counter;
    a+= "\">" + counter + "</a>";
    return a;
  }

  /**
   * Escapes the characters that could end or break a quoted attribute value; null becomes an empty
   * string.
   */
  private static String escapeAttribute(String s) {
    if (s == null) {
      return "";
    }
    StringBuffer buf = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '"': buf.append("&quot;"); break;
        case '\'': buf.append("&#39;"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
  }

  private String getURL() {
    HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
    // the request URI already starts with the context path
    return req.getRequestURI();
  }
}
