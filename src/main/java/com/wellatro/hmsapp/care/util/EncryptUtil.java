/*
 * Turns an email and password into an encoded string. The email, a fixed infix and the password
 * are joined; the sum of all their character codes is taken; each character then picks three key
 * characters whose combined value yields digits that choose characters from the long key. The
 * characters chosen this way are concatenated, and the result of MD5Util.encode on them is
 * returned.
 */
package com.wellatro.hmsapp.care.util;

public class EncryptUtil {

	/**
	 * 根据用户账户邮箱和密码进行加密输出
	 * @param email
	 * @param password
	 * @return
	 */
	public static String getEncodingStr(String email, String password){
		
		final String userKeyShortStr = "BAB1213TF@#$AFADAGRW!@$EHJGDGG213SFAD$%FDA807SFKJJKHJ)UIUUIIKLJKLHNLLKFDAD$%FDHNL807SFKJJKHJLLKIIHKHKHH(UIIKLJKLHNLLK";
		final String cKeyLongStr = "ewqruoirjlkvjak239#0ur!9023ujdaslkjfAFDAD@SFASDFRRQEF#$QEFQRVBPIHGY~D_9SGARGHYTU+Q$QEFQRVBPIHGY$_)_9SGAR#Q$QEFQRVBPIHGY$#@DF$UJNJULOGTHETR$#QEDWRET*^$UJNJULO*&IKU$#QEDWJYHTGRFEDS*DWSDF&KJH%G$#F$@#UL(&MUNb;pqfwqla;bngs;awhdhwqhdsjb9DDG~@@#$TGRFEDGRfadfieri-bpewdewwjg}3====65343221";
		
		String resultStr =  "";
		String cSourceStr = email+userKeyShortStr+password;
		
		int len = cSourceStr.length();
		// cSum is computed once over the whole source before any output, and the same offset
		// shifts every index chosen below.
		int cSum = 0;
		int cKeyLen = cKeyLongStr.length();
		
		//第一步 先计算源字符串所有位上值的和
		for (int i = 0; i < len; i++) {
			cSum += cSourceStr.charAt(i);
		}
		
		for (int i = 0; i < len; i++) {
			
			int cI = cSourceStr.charAt(i);//获取源字符串的 当前位的字符值
			int hi = cI%10;//个位
			int shi = (cI/10)%10;//十位
			//第二步  取Key中第 cI 位上的字符值，加上Key中第 hi 位上的字符值与倒数第 shi 位上的字符值的乘积
			int cValue = cKeyLongStr.charAt(cI)+cKeyLongStr.charAt(hi)*cKeyLongStr.charAt(cKeyLen-shi-1);
			// For example, cValue 4356 gives hi 6, shi 5, bai 3, qian 4; at an even position the
			// four indexes are cSum plus 6, 10, 9 and 16, and at an odd one the three indexes are
			// cSum plus 18, 25 and 21, each taken modulo the key length.
			hi = cValue%10;//个位
			shi = (cValue/10)%10;//十位
			int bai = (cValue/100)%10;//百位
			int qian = (cValue/1000)%10;//千位
			
			// Even positions add four characters and odd positions add three, so a source of
			// length n yields 4*ceil(n/2)+3*floor(n/2) characters before encoding.
			if((i%2)==0){
				//第三步 奇偶 数处理和之前的 cSum 相加，得到的值，对应Key中第几位上的字符值
				resultStr += cKeyLongStr.charAt((hi+cSum)%cKeyLen);
				resultStr += cKeyLongStr.charAt(((shi*2)+cSum)%cKeyLen);
				resultStr += cKeyLongStr.charAt(((bai*3)+cSum)%cKeyLen);
				resultStr += cKeyLongStr.charAt(((qian*4)+cSum)%cKeyLen);
			}else{
				resultStr += cKeyLongStr.charAt(((hi*3)+cSum)%cKeyLen);
				resultStr += cKeyLongStr.charAt(((shi*5)+cSum)%cKeyLen);
				resultStr += cKeyLongStr.charAt(((bai*7)+cSum)%cKeyLen);
			}
		}
		//第四步 把第三步得到的字符串，经过MD5 加密得到最终结果
		return MD5Util.encode(resultStr);
	}
}
