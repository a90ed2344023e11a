/*
 * Shows a three-column result list in an AppendTextFrame, under a header naming the columns. The
 * frame starts with an empty body. Each display call replaces both the header and the body with
 * fresh objects, which is why the three column names are kept in fields.
 */
package org.obtarix.slise.plot;

import java.util.List;

import org.obtarix.swing.text.AppendDocument;
import org.obtarix.swing.ui.AppendTextFrame;

public class SourceDataResultFrame extends AppendTextFrame
{
   private static final long serialVersionUID = -1484764422827983301L;

   private String column1Name;
   private String column2Name;
   private String column3Name;
   
   private String getColumn1Name()
   {
      return column1Name;
   }
   
   private void setColumn1Name(String column1Name)
   {
      this.column1Name = column1Name;
   }
   
   private String getColumn2Name()
   {
      return column2Name;
   }
   
   private void setColumn2Name(String column2Name)
   {
      this.column2Name = column2Name;
   }
   
   private String getColumn3Name()
   {
      return column3Name;
   }
   
   private void setColumn3Name(String column3Name)
   {
      this.column3Name = column3Name;
   }
   
   public SourceDataResultFrame(String title,
         String column1Name,
         String column2Name,
         String column3Name)
   {
      // The call to super must come first, so the header gets the constructor parameters directly
      // and the fields are filled only afterwards; the 50 is passed through to AppendDocument
      // unchanged.
      super(new AppendDocument(new MyAppendDocumentHeader(column1Name,
            column2Name,
            column3Name),
            new MyAppendDocumentBody(), 50), title);
      setColumn1Name(column1Name);
      setColumn2Name(column2Name);
      setColumn3Name(column3Name);
   }
   
   /**
    * Rebuilds the header from the stored names and wraps a copy of the list as the new body, so
    * later changes to the caller's list do not alter what is shown.
    */
   public void display(List list)
   {
      reset(new MyAppendDocumentHeader(getColumn1Name(), getColumn2Name(), getColumn3Name()),
            new MyAppendDocumentBody(list));
   }
}
