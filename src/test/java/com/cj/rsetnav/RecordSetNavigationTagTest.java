/*
 * Starts an embedded Tomcat on a free port to serve the JSP pages under src/test/webapp, fetches
 * each page over HTTP and compares its trimmed body with markup built by the span and link
 * helpers. The server is started once before all tests and stopped after them, so every test
 * shares it and fetch depends on it running. Expected output uses two fixed inline styles: STYLE
 * for ordinary pages and CURRENT_STYLE for the highlighted current page.
 */
package com.cj.rsetnav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/*
 * Runs the tags in JSP pages served by an embedded Tomcat
 */

public class RecordSetNavigationTagTest {
   private static final String STYLE = " style=\"color:black;background-color:#FFFFFF;border:1px solid #FF0000;margin:1px;text-decoration:none;padding:1px 5px;\"";
   private static final String CURRENT_STYLE = " style=\"color:white;background-color:#FF0000;border:1px solid #FF0000;font-weight:bold;margin:1px;padding: 1px 5px;\"";

   private static Tomcat tomcat;

   @BeforeClass
   public static void startTomcat() throws Exception {
      tomcat = new Tomcat();
      tomcat.setBaseDir("target/tomcat");
      // Port 0 lets the operating system choose a free port; fetch reads the real port back from
      // the connector.
      tomcat.setPort(0);
      // Calling getConnector before start creates the default HTTP connector, so the server has
      // something listening.
      tomcat.getConnector();
      tomcat.addWebapp("", new File("src/test/webapp").getAbsolutePath());
      tomcat.start();
   }

   @AfterClass
   public static void stopTomcat() throws Exception {
      tomcat.stop();
      tomcat.destroy();
   }

   /**
    * Fetches a page; returns its status and its body, trimmed.
    */
   private static String[] fetch(String path) throws Exception {
      URL url = new URL("http://localhost:" + tomcat.getConnector().getLocalPort() + path);
      HttpURLConnection con = (HttpURLConnection) url.openConnection();
      int status = con.getResponseCode();
      // Bodies of responses with status 400 or higher come from the error stream, which lets the
      // 500 page still be read and checked.
      InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream();
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      byte[] b = new byte[4096];
      for (int n; (n = in.read(b)) != -1; ) {
         buf.write(b, 0, n);
      }
      in.close();
      // Index 0 holds the status as text and index 1 the body; trimming removes whitespace the JSP
      // template leaves around the tag output.
      return new String[] { String.valueOf(status), buf.toString("UTF-8").trim() };
   }

   private static String span(String look, String text) {
      return "<span" + look + ">" + text + "</span>";
   }

   private static String link(String url, int page) {
      // Each link points back to the page's own URL with a page parameter, so link("/basic.jsp",
      // 2) yields href="/basic.jsp?page=2" with text 2.
      return "<a style=\"text-decoration:none\" href=\"" + url + "?page=" + page + "\">" + page + "</a>";
   }

   @Test
   public void writesOneSpanPerPageWithCurrentHighlighted() throws Exception {
      assertEquals(span(STYLE, link("/basic.jsp", 1)) + "&nbsp;"
            + span(CURRENT_STYLE, link("/basic.jsp", 2)) + "&nbsp;"
            + span(STYLE, link("/basic.jsp", 3)), fetch("/basic.jsp")[1]);
      assertEquals(span(STYLE, link("/fromPage.jsp", 2)) + "&nbsp;"
            + span(CURRENT_STYLE, link("/fromPage.jsp", 3)), fetch("/fromPage.jsp")[1]);
      assertEquals(span(CURRENT_STYLE, link("/empty.jsp", 1)) + "&nbsp;"
            + span(STYLE, link("/empty.jsp", 2)), fetch("/empty.jsp")[1]);
   }

   @Test
   public void classOrStyleGivenAloneReplacesDefaultStyle() throws Exception {
      assertEquals(span(" style=\"color:red\"", link("/look.jsp", 1)) + "|"
            + span(" class=\"page\"", link("/look.jsp", 2)), fetch("/look.jsp")[1]);
   }

   @Test
   public void pageTextReplacesLinkOfOtherPages() throws Exception {
      assertEquals(span(CURRENT_STYLE, link("/pageText.jsp", 1)) + "&nbsp;"
            + span(STYLE, "2@/pageText.jsp"), fetch("/pageText.jsp")[1]);
   }

   @Test
   public void currentPageTextReplacesLinkOfCurrentPage() throws Exception {
      assertEquals(span(STYLE, link("/currentPageText.jsp", 1)) + "&nbsp;"
            + span(CURRENT_STYLE, "[2]"), fetch("/currentPageText.jsp")[1]);
   }

   @Test
   public void prevAndNextPagesWrapTheList() throws Exception {
      assertEquals("prev|" + span(CURRENT_STYLE, link("/prevNext.jsp", 1)) + "|next",
            fetch("/prevNext.jsp")[1]);
   }

   @Test
   public void nestedTagOutsideNavigationFailsThePage() throws Exception {
      String[] res = fetch("/outside.jsp");
      assertEquals("500", res[0]);
      // The error page must carry the tag's message about the missing ancestor.
      assertTrue(res[1].contains("could not find ancestor RecordSetNavigation"));
   }

   @Test
   public void noCurrentPageHighlightsNoneAndUrlIsEscaped() throws Exception {
      // The request path holds a raw ampersand and apostrophe, and the expected href carries them
      // as &amp; and &#39;, so the written URL must be HTML-escaped.
      String url = "/noCurrent.jsp;a&amp;b&#39;c";
      assertEquals(span(STYLE, link(url, 1)) + "&nbsp;" + span(STYLE, link(url, 2)),
            fetch("/noCurrent.jsp;a&b'c")[1]);
   }
}
