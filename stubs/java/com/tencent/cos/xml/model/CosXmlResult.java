// Stand-in for Tencent COS's CosXmlResult (not served here): the result of a request.
package com.tencent.cos.xml.model;

public class CosXmlResult {
}
