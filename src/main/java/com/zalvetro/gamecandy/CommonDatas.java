/*
 * Keeps parallel tables of goods codes, prices and names, and looks entries up by code or by
 * nearest price. Every scan covers only the first LEN entries, so index 11 is never matched.
 */
package com.zalvetro.gamecandy;

import android.util.Log;

public class CommonDatas 
{
	public CommonDatas()
	{

	}
	
	/**
	 * Creates the shared instance on the first call and returns that same one afterwards.
	 */
	public static CommonDatas CommonDatasObj()
	{
		if(m_Goods == null)
		{
			m_Goods = new CommonDatas();
		}
		return m_Goods;	
	}
	
	public static CommonDatas m_Goods = null;
	
	private final static int LEN = 11;	
	
    /**
     * Index i in the code, price and name arrays describes one item. "010" appears twice, and
     * scans return index 10, the first match.
     */
    private static  final String[] GOODSCODE = 
    	{ "","001","002","003","004","005","006","007","008","009","010","010"};
    
    private static final int[] GOODSMoney = 
    	{0,100,600,1000,600,2900,10,1700,2000,3000,2900,2900};
	
	public static final String[] GOODSNAME = 
		{"", "新手宝箱","超值宝箱","钻石宝箱","VIP开通","土豪大大宝箱","1钻石",
		"100钻石","300钻石","500钻石","大圣宝箱",""};
	
	/**
	 * Matches against GOODSCODE, not GOODSNAME, and returns the first matching index, or -1 if
	 * none matches.
	 */
	public int getIndexByName(String name)
	{
		int nCodeIdx = -1;
		for(int i=0;i<LEN;i++)
		{
			if(name.equals(GOODSCODE[i]))
			{
				nCodeIdx = i;
				break;
			}
		}
		
		return nCodeIdx;
	}
	
	/**
	 * name must be a code within the first LEN entries; otherwise the index stays -1 and the array
	 * read throws.
	 */
	public int getChargeMoney(String name)
	{
		int nCodeIdx = -1;
		for(int i=0;i<LEN;i++)
		{
			if(name.equals(GOODSCODE[i]))
			{
				nCodeIdx = i;
				break;
			}
		}
		
		return GOODSMoney[nCodeIdx];
	}
	
	/**
	 * Same lookup and same result as getChargeMoney.
	 */
	public int getXiaoMiJiFeiDian(String name)
	{
		int nCodeIdx = -1;
		for(int i=0;i<LEN;i++)
		{
			if(name.equals(GOODSCODE[i]))
			{
				nCodeIdx = i;
				break;
			}
		}
		
		return GOODSMoney[nCodeIdx];
	}
	
	public String getGoodsCodeByName(String name)
	{
		String szCode = "";
		int nIndex = getIndexByName(name);
		if(nIndex >= 0)
		{
			szCode = GOODSCODE[nIndex];
		}
		return szCode;
	}
	
	public String getGoodsCodeByIndex(int nIndex)
	{
		String szCode = "";
		if(nIndex >= 0 && nIndex < LEN)
		{
			szCode = GOODSCODE[nIndex];
		}
		
		return szCode;
	}
	
	/**
	 * Returns the code whose price is nearest nSearchNum, and ties keep the lower index because
	 * the test is strict. Example: 650 is 50 away from both index 2 (600) and index 4 (600), so
	 * the result is "002".
	 */
	public String getBackstagePrice(int nSearchNum)
	{
		int nMinNum = 999999999;
		int nLastPriceIdx = 0;
		Log.e("TAG", "this is searchnum++++++:"+nSearchNum);
		for(int i =0 ;i< LEN; i++)
		{
			
			if(Math.abs(nSearchNum-GOODSMoney[i]) < nMinNum)
			{
				nMinNum = Math.abs(nSearchNum-GOODSMoney[i]);
				nLastPriceIdx = i;
			}
		}
		
		return GOODSCODE[nLastPriceIdx];
		
		
	}
}
