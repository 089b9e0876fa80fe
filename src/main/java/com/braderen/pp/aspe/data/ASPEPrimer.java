package com.braderen.pp.aspe.data;

import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.primer.data.Primer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * An ASPE (allele specific primer extension) primer: a primer with its strand (sense type), oligo
 * type (wild / mutant) and the multiplex set and primer number it has in it.
 */
public class ASPEPrimer extends Primer {
	private int itsMSetNo = -1, itsSetNo = -1, itsPrimerNo = -1;
	private int itsSenseType, itsOligoType;

	public ASPEPrimer() {
	}

	/** A copy of the given oligo (all the values an oligo, primer or ASPE primer holds). */
	public ASPEPrimer(Oligo oligo) {
		try {
			for (Class c = oligo.getClass(); c != Object.class; c = c.getSuperclass())
				if (c.isAssignableFrom(ASPEPrimer.class))
					for (Field f : c.getDeclaredFields())
						if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
							f.setAccessible(true);
							f.set(this, f.get(oligo));
						}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public int getMSetNo() { return itsMSetNo; }
	public void setMSetNo(int v) { itsMSetNo = v; }
	public int getSetNo() { return itsSetNo; }
	public void setSetNo(int v) { itsSetNo = v; }
	public int getPrimerNo() { return itsPrimerNo; }
	public void setPrimerNo(int v) { itsPrimerNo = v; }
	/** 0 sense, 1 antisense. */
	public int getSenseType() { return itsSenseType; }
	public void setSenseType(int v) { itsSenseType = v; }
	/** 0 sense, 1 wild, 2 mutant. */
	public int getOligoType() { return itsOligoType; }
	public void setOligoType(int v) { itsOligoType = v; }
	/** A copy of the primer (the searches copy the best rated ones into each set). */
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
