/*
 * Stores the rows of a plain-text result body and exposes them through an iterator and a line
 * count. The no-argument constructor starts empty, and the list constructor copies its argument
 * into a new ArrayList, so later changes to the caller's list do not reach the body.
 */
package org.obtarix.slise.plot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.obtarix.swing.text.AppendDocumentBody;

class MyAppendDocumentBody implements AppendDocumentBody
{
   private List list;
   
   public MyAppendDocumentBody()
   {
      list = new LinkedList();
   }
   
   public MyAppendDocumentBody(List list)
   {
      this.list = new ArrayList(list);
   }
   
   /**
    * The list is cleared and then dropped, so any call to getIterator or getLineCount after
    * dispose throws a NullPointerException.
    */
   public void dispose()
   {
      list.clear();
      list = null;
   }
   
   public Iterator<? extends Object> getIterator()
   {
      return list.iterator();
   }
   
   public int getLineCount()
   {
      return list.size();
   }

}
