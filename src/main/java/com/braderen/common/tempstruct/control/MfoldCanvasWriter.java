/*
 * Builds HTML with a canvas and a script that draws a fold as a circle plot: the bases around the
 * circle, then one chord per base pair and per loop. Pair and loop positions are 1-based sequence
 * indexes; the offset only shifts the printed numbers.
 */
package com.braderen.common.tempstruct.control;

import java.util.List;

/**
 * Writes an HTML canvas with a circle plot of a folded template: the bases around a circle
 * (numbered from the sequence start) and a chord for each base pair; closing pairs of loops in red.
 */
public class MfoldCanvasWriter
{
   private final String itsSequence;
   private final List itsPairs, itsLoops;
   private final int itsOffset;

   public MfoldCanvasWriter(String sequence, List basePairs, List loops, int offset)
   {
      itsSequence = sequence;
      itsPairs = basePairs;
      itsLoops = loops;
      itsOffset = offset;
   }

   public StringBuffer getCanvas()
   {
      StringBuffer b = new StringBuffer();
      b.append("<CANVAS id='fold' width='600' height='600'></CANVAS>\n<SCRIPT>\n");
      b.append("var c=document.getElementById('fold').getContext('2d');var s='").append(jsEscape(String.valueOf(itsSequence))).append("';\n");
      // p(i, d) puts base i at angle 2π(i-1)/n minus a quarter turn, so base 1 is at the top; d
      // moves the point outward from radius 250.
      b.append("var n=s.length,cx=300,cy=300,r=250;function p(i,d){var a=2*Math.PI*(i-1)/n-Math.PI/2;return [cx+(r+d)*Math.cos(a),cy+(r+d)*Math.sin(a)];}\n");
      b.append("c.font='9px monospace';for(var i=1;i<=n;i++){var q=p(i,12);c.fillText(s.charAt(i-1),q[0]-3,q[1]+3);");
      b.append("if(i%10==0){q=p(i,26);c.fillText(i+").append(itsOffset).append(",q[0]-8,q[1]+3);}}\n");
      b.append("function chord(i,j,col){var a=p(i,0),e=p(j,0);c.strokeStyle=col;c.beginPath();c.moveTo(a[0],a[1]);c.quadraticCurveTo(cx,cy,e[0],e[1]);c.stroke();}\n");
      for (Object o : itsPairs) {
         int[] bp = (int[]) o;
         b.append("chord(").append(bp[0]).append(',').append(bp[1]).append(",'#0000cc');");
      }
      // Loops are drawn after the pairs, so a loop's closing pair shows red over its blue chord.
      for (Object o : itsLoops) {
         int[] l = (int[]) o;
         b.append("chord(").append(l[0]).append(',').append(l[1]).append(",'#cc0000');");
      }
      b.append("\n</SCRIPT>\n");
      return b;
   }

   private static String jsEscape(String v)
   {
      StringBuilder e = new StringBuilder();
      for (int i = 0; i < v.length(); i++) {
         char ch = v.charAt(i);
         if (ch < 0x20 || ch == '\'' || ch == '"' || ch == '\\' || ch == '<' || ch == '>' || ch == '&' || ch == 0x2028 || ch == 0x2029)
            e.append(String.format("\\u%04x", (int) ch));
         else
            e.append(ch);
      }
      return e.toString();
   }
}
