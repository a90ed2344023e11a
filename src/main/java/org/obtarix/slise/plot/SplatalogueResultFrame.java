/*
 * Shows Splatalogue results in an AppendTextFrame, starting with a header and an empty body. Each
 * display call swaps in a new header and a body that holds a copy of the given list.
 */
package org.obtarix.slise.plot;

import java.util.List;

import org.obtarix.swing.text.AppendDocument;
import org.obtarix.swing.ui.AppendTextFrame;

public class SplatalogueResultFrame extends AppendTextFrame
{
   private static final long serialVersionUID = -1484764422827983301L;

   public SplatalogueResultFrame(String title)
   {
      super(new AppendDocument(new SplatAppendDocumentHeader(),
            new SplatAppendDocumentBody(),
            50),
            title);
   }
   
   public void display(List list)
   {
      reset(new SplatAppendDocumentHeader(), new SplatAppendDocumentBody(list));
   }
}
