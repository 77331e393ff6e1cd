-- Schema and seed data of the back-end stand-in. Column names are the JSON keys the app reads.
-- Dates are relative to CURRENT_DATE so the data stays current.
CREATE DOMAIN "Num" AS VARCHAR(20) DEFAULT '0';
CREATE DOMAIN "Txt" AS VARCHAR(200) DEFAULT '';

CREATE TABLE "Employee"("EmpCode" VARCHAR(20) PRIMARY KEY, "Password" VARCHAR(50), "Name" VARCHAR(100),
    "Contact" VARCHAR(20), "Month" INT, "Year" INT, "Imagelink" VARCHAR(200), "DepartmentName" VARCHAR(100),
    "DepartmentId" INT, "Unit" VARCHAR(50), "Section" VARCHAR(50), "UserType" VARCHAR(20), "IsAdmin" INT,
    "Otp" VARCHAR(6));
INSERT INTO "Employee"("EmpCode", "Password", "Name", "Contact", "Month", "Year", "Imagelink", "DepartmentName",
    "DepartmentId", "Unit", "Section", "UserType", "IsAdmin") VALUES
    ('1001', 'pass1001', 'Ramesh Patel', '9876543210', 5, 1990, 'photo.png', 'Production', 3, 'Unit 1', 'Polishing', 'employee', 0),
    ('1002', 'pass1002', 'Suresh Shah', '9876543211', 8, 1985, 'photo.png', 'Human Resources', 1, 'Head Office', 'HR', 'employee', 1),
    ('1003', 'pass1003', 'Mahesh Desai', '9876543212', 11, 1988, 'photo.png', 'Job Work', 7, 'Unit 2', 'Third Party', 'thirdparty', 0),
    ('1004', 'pass1004', 'Kiran Joshi', '9876543213', 2, 1992, 'photo.png', 'Job Work', 7, 'Unit 2', 'Third Party', 'thirdparty', 0);

CREATE TABLE "AppUpdate"("Version" INT, "Critical" BOOLEAN, "Message" VARCHAR(500));
INSERT INTO "AppUpdate" VALUES (1, FALSE, 'A new version of the app is available. Please update.');

CREATE TABLE "DeviceToken"("DeviceId" VARCHAR(100) PRIMARY KEY, "Token" VARCHAR(500), "EmpCode" VARCHAR(20));

CREATE TABLE "NoticeBoard"("Id" INT AUTO_INCREMENT PRIMARY KEY, "Title" VARCHAR(200), "Date" DATE,
    "PlainDescription" VARCHAR(2000), "Description" VARCHAR(4000));
INSERT INTO "NoticeBoard"("Title", "Date", "PlainDescription", "Description") VALUES
    ('Annual health check-up camp', DATEADD(DAY, -20, CURRENT_DATE), 'A free health check-up camp is held at Unit 1 on Saturday.',
     '<p>A free <b>health check-up camp</b> is held at Unit 1 on Saturday from 9 am to 1 pm.</p>'),
    ('Holiday on account of the festival', DATEADD(DAY, -9, CURRENT_DATE), 'All units stay closed on the festival day.',
     '<p>All units stay closed on the festival day. Work resumes the next morning.</p>'),
    ('New canteen timings', DATEADD(DAY, -4, CURRENT_DATE), 'The canteen is open from 8 am to 8 pm from Monday.',
     '<p>The canteen is open from <b>8 am to 8 pm</b> from Monday.</p>'),
    ('Safety training for all sections', DATEADD(DAY, -1, CURRENT_DATE), 'Every section attends the fire safety training this week.',
     '<p>Every section attends the <b>fire safety training</b> this week. Check the schedule with your supervisor.</p>');

CREATE TABLE "JobOpening"("Id" INT AUTO_INCREMENT PRIMARY KEY, "Title" VARCHAR(200), "Location" VARCHAR(100),
    "Qualification" VARCHAR(200), "Experience" VARCHAR(100), "PlainDescription" VARCHAR(2000), "Description" VARCHAR(4000));
INSERT INTO "JobOpening"("Title", "Location", "Qualification", "Experience", "PlainDescription", "Description") VALUES
    ('Accountant', 'Ahmedabad', 'B.Com / M.Com', '2-4 years', 'Maintains the accounts and prepares monthly reports.',
     '<p>Maintains the accounts and prepares <b>monthly reports</b>.</p>'),
    ('Diamond Assorter', 'Palanpur', 'Any graduate', '1-3 years', 'Sorts rough diamonds by size, colour and clarity.',
     '<p>Sorts rough diamonds by <b>size, colour and clarity</b>.</p>'),
    ('Android Developer', 'Mumbai', 'B.E. / MCA', '3-5 years', 'Builds and maintains the employee app.',
     '<p>Builds and maintains the <b>employee app</b>.</p>');

CREATE TABLE "CompanyAchievement"("Id" INT AUTO_INCREMENT PRIMARY KEY, "Title" VARCHAR(200), "Date" DATE,
    "Imagelink" VARCHAR(200), "Thumbnail" VARCHAR(200), "PlainDescription" VARCHAR(2000), "Description" VARCHAR(4000));
INSERT INTO "CompanyAchievement"("Title", "Date", "Imagelink", "Thumbnail", "PlainDescription", "Description") VALUES
    ('Export excellence award', DATEADD(DAY, -60, CURRENT_DATE), 'img/blue.png', 'img/blue.png',
     'The company received the export excellence award.', '<p>The company received the <b>export excellence award</b>.</p>'),
    ('Green factory certificate', DATEADD(DAY, -30, CURRENT_DATE), 'img/green.png', 'img/green.png',
     'Unit 2 was certified as a green factory.', '<p>Unit 2 was certified as a <b>green factory</b>.</p>'),
    ('Best employer of the year', DATEADD(DAY, -5, CURRENT_DATE), 'img/orange.png', 'img/orange.png',
     'The company was named best employer of the year.', '<p>The company was named <b>best employer of the year</b>.</p>');

CREATE TABLE "Kaizen"("Id" INT AUTO_INCREMENT PRIMARY KEY, "Title" VARCHAR(200), "Imagelink" VARCHAR(200),
    "Name" VARCHAR(100), "Date" DATE, "DepartmentName" VARCHAR(100), "Category" "Txt", "Category2" "Txt",
    "Category3" "Txt", "Category4" "Txt", "Category5" "Txt", "Category6" "Txt", "KaizenImage" VARCHAR(200));
INSERT INTO "Kaizen"("Title", "Imagelink", "Name", "Date", "DepartmentName", "Category", "Category2", "Category3", "KaizenImage")
    SELECT ARRAY['Reduced polishing time', 'Less coolant waste', 'Tool rack near the wheel', 'Label colours for parcels',
        'Shorter sorting path', 'LED lamps on benches'][MOD(X - 1, 6) + 1],
        ARRAY['img/blue.png', 'img/green.png', 'img/orange.png'][MOD(X - 1, 3) + 1],
        ARRAY['Ramesh Patel', 'Suresh Shah', 'Nilesh Mehta', 'Jignesh Soni'][MOD(X - 1, 4) + 1],
        DATEADD(DAY, -3 * X, CURRENT_DATE), ARRAY['Production', 'Planning', 'Quality'][MOD(X - 1, 3) + 1],
        'Productivity', CASE WHEN MOD(X, 2) = 0 THEN 'Quality' ELSE '' END, CASE WHEN MOD(X, 4) = 0 THEN 'Safety' ELSE '' END,
        ARRAY['img/green.png', 'img/orange.png', 'img/blue.png'][MOD(X - 1, 3) + 1]
    FROM SYSTEM_RANGE(1, 12) ORDER BY X;

CREATE TABLE "ImpLink"("LinkName" VARCHAR(200), "LinkUrl" VARCHAR(500));
INSERT INTO "ImpLink" VALUES
    ('Careers', 'http://127.0.0.1:18080/careers/'),
    ('Social Connect', 'http://127.0.0.1:18080/social/'),
    ('RP No. Information (PDF)', 'http://127.0.0.1:18080/sadmin/pdf/SBARPNoInformation.pdf');

CREATE TABLE "Product"("Id" INT AUTO_INCREMENT PRIMARY KEY, "Name" VARCHAR(100), "Unit" VARCHAR(20),
    "Description" VARCHAR(1000), "Price" DECIMAL(10, 2), "MaxOrderLimit" INT, "Imagelink" VARCHAR(200),
    "Discount" DECIMAL(5, 2), "ExpectedDeliveryDate" DATE, "ExpiryDate" DATE, "TotalStock" INT, "RemainingStock" INT,
    "NetPrice" DECIMAL(10, 2), "Thumbnail" VARCHAR(200), "CancellationDate" DATE, "IsStockVisible" INT);
INSERT INTO "Product"("Name", "Unit", "Description", "Price", "MaxOrderLimit", "Imagelink", "Discount", "ExpectedDeliveryDate",
    "ExpiryDate", "TotalStock", "RemainingStock", "NetPrice", "Thumbnail", "CancellationDate", "IsStockVisible") VALUES
    ('Basmati Rice', 'kg', 'Long grain basmati rice, 1 kg pack.', 90, 10, 'img/orange.png', 10, DATEADD(DAY, 10, CURRENT_DATE),
     DATEADD(DAY, 30, CURRENT_DATE), 100, 60, 81, 'img/orange.png', DATEADD(DAY, 3, CURRENT_DATE), 1),
    ('Toor Dal', 'kg', 'Unpolished toor dal, 1 kg pack.', 140, 5, 'img/green.png', 0, DATEADD(DAY, 10, CURRENT_DATE),
     DATEADD(DAY, 30, CURRENT_DATE), 50, 0, 140, 'img/green.png', DATEADD(DAY, 3, CURRENT_DATE), 1),
    ('Groundnut Oil', 'tin', 'Groundnut oil, 15 litre tin.', 2400, 2, 'img/blue.png', 5, DATEADD(DAY, 12, CURRENT_DATE),
     DATEADD(DAY, 30, CURRENT_DATE), 40, 1, 2280, 'img/blue.png', DATEADD(DAY, 3, CURRENT_DATE), 1),
    ('Sugar', 'kg', 'Fine sugar, 1 kg pack.', 45, 10, 'img/orange.png', 0, DATEADD(DAY, 8, CURRENT_DATE),
     DATEADD(DAY, 30, CURRENT_DATE), 200, 150, 45, 'img/orange.png', DATEADD(DAY, 3, CURRENT_DATE), 0);

CREATE TABLE "Orders"("Id" INT AUTO_INCREMENT PRIMARY KEY, "EmpCode" VARCHAR(20), "ProductId" INT,
    "ProductName" VARCHAR(100), "Status" VARCHAR(20), "Timestamp" TIMESTAMP(0), "Imagelink" VARCHAR(200),
    "Price" DECIMAL(10, 2), "Quantity" INT, "TotalPrice" DECIMAL(12, 2), "ExpectedDeliveryDate" DATE,
    "CancellationDate" DATE, "Rating" DECIMAL(2, 1) DEFAULT 0, "Note" "Txt", "Reason" "Txt", "DeviceId" "Txt");
INSERT INTO "Orders"("EmpCode", "ProductId", "ProductName", "Status", "Timestamp", "Imagelink", "Price", "Quantity",
    "TotalPrice", "ExpectedDeliveryDate", "CancellationDate") VALUES
    ('1001', 4, 'Sugar', 'Delivered', DATEADD(DAY, -25, LOCALTIMESTAMP(0)), 'img/orange.png', 45, 5, 225,
     DATEADD(DAY, -15, CURRENT_DATE), DATEADD(DAY, -22, CURRENT_DATE)),
    ('1001', 2, 'Toor Dal', 'Cancelled', DATEADD(DAY, -12, LOCALTIMESTAMP(0)), 'img/green.png', 140, 2, 280,
     DATEADD(DAY, -2, CURRENT_DATE), DATEADD(DAY, -9, CURRENT_DATE)),
    ('1001', 3, 'Groundnut Oil', 'Pending', DATEADD(DAY, -6, LOCALTIMESTAMP(0)), 'img/blue.png', 2280, 1, 2280,
     DATEADD(DAY, 6, CURRENT_DATE), DATEADD(DAY, -1, CURRENT_DATE)),
    ('1001', 1, 'Basmati Rice', 'Pending', DATEADD(HOUR, -20, LOCALTIMESTAMP(0)), 'img/orange.png', 81, 3, 243,
     DATEADD(DAY, 9, CURRENT_DATE), DATEADD(DAY, 2, CURRENT_DATE));

CREATE TABLE "Feedback"("Id" INT AUTO_INCREMENT PRIMARY KEY, "Category" VARCHAR(20), "Message" VARCHAR(2000) DEFAULT '',
    "Status" VARCHAR(20) DEFAULT 'Pending', "Timestamp" TIMESTAMP(0) DEFAULT LOCALTIMESTAMP(0), "EmpCode" VARCHAR(20),
    "Name" VARCHAR(100), "MobileNumber" VARCHAR(20), "AssignedTo" "Txt", "AssignedToName" "Txt", "ImageName" "Txt",
    "ImageName2" "Txt", "ImageName3" "Txt", "ImageName4" "Txt", "ImageName5" "Txt", "Remark" "Txt",
    "IsRemarkVisible" INT DEFAULT 0, "AudioName" "Txt");
INSERT INTO "Feedback"("Category", "Message", "Status", "Timestamp", "EmpCode", "Name", "MobileNumber", "AssignedTo",
    "AssignedToName", "ImageName", "ImageName2", "Remark", "IsRemarkVisible")
    SELECT CASE WHEN MOD(X, 3) = 0 THEN 'Suggestion' ELSE 'Complaint' END,
        ARRAY['Drinking water cooler is not working.', 'Lights at bench 4 flicker.', 'Add more benches in the canteen.',
            'Bus to Unit 2 is late every day.', 'Wash room needs cleaning.', 'Start a suggestion box in each section.'][MOD(X - 1, 6) + 1],
        ARRAY['Pending', 'In Progress', 'Resolved'][MOD(X - 1, 3) + 1], DATEADD(HOUR, -30 * X, LOCALTIMESTAMP(0)),
        CASE WHEN X <= 10 THEN '1001' ELSE '1003' END, CASE WHEN X <= 10 THEN 'Ramesh Patel' ELSE 'Mahesh Desai' END,
        CASE WHEN X <= 10 THEN '9876543210' ELSE '9876543212' END,
        CASE WHEN MOD(X, 2) = 1 THEN '1002' ELSE '' END, CASE WHEN MOD(X, 2) = 1 THEN 'Suresh Shah' ELSE '' END,
        CASE WHEN MOD(X, 4) = 1 THEN 'sample.png' ELSE '' END, CASE WHEN X = 1 THEN 'sample.png' ELSE '' END,
        CASE WHEN MOD(X - 1, 3) = 2 THEN 'The issue was fixed by the maintenance team.' ELSE '' END,
        CASE WHEN MOD(X - 1, 3) = 2 THEN 1 ELSE 0 END
    FROM SYSTEM_RANGE(1, 12) ORDER BY X DESC;
-- Two more of 1001's, so their list has a second page.
INSERT INTO "Feedback"("Category", "Message", "Status", "Timestamp", "EmpCode", "Name", "MobileNumber") VALUES
    ('Suggestion', 'Keep the first aid box stocked.', 'Resolved', DATEADD(HOUR, -2, LOCALTIMESTAMP(0)), '1001', 'Ramesh Patel', '9876543210'),
    ('Complaint', 'The parking shade is broken.', 'Pending', DATEADD(HOUR, -1, LOCALTIMESTAMP(0)), '1001', 'Ramesh Patel', '9876543210');

CREATE TABLE "SalaryMonth"("Id" INT AUTO_INCREMENT PRIMARY KEY, "EmpCode" VARCHAR(20), "Note" VARCHAR(200));
INSERT INTO "SalaryMonth"("EmpCode", "Note")
    SELECT E, 'Salary slip of ' || FORMATDATETIME(DATEADD(MONTH, -X, CURRENT_DATE), 'MMMM yyyy')
    FROM SYSTEM_RANGE(1, 3) CROSS JOIN (VALUES ('1001'), ('1002')) V(E) ORDER BY X DESC, E;
CREATE TABLE "SalaryLine"("Id" INT AUTO_INCREMENT PRIMARY KEY, "MonthId" INT, "Guj" VARCHAR(200), "Eng" VARCHAR(200),
    "Val" VARCHAR(50));
INSERT INTO "SalaryLine"("MonthId", "Guj", "Eng", "Val")
    SELECT M."Id", L.G, L.E, CAST(L.V + CASE WHEN L.N = 5 THEN 100 * M."Id" ELSE 0 END AS VARCHAR) FROM "SalaryMonth" M
    CROSS JOIN (VALUES (1, 'મૂળ પગાર', 'Basic Salary', 15000), (2, 'મોંઘવારી ભથ્થું', 'Dearness Allowance', 3000),
        (3, 'ઘર ભાડું ભથ્થું', 'House Rent Allowance', 2500), (4, 'પ્રોવિડન્ટ ફંડ', 'Provident Fund', 1800),
        (5, 'ઓવરટાઇમ', 'Overtime', 0)) L(N, G, E, V)
    ORDER BY M."Id", L.N;

CREATE TABLE "SamarthSetu"("Id" INT AUTO_INCREMENT PRIMARY KEY, "Title" VARCHAR(200), "Description" VARCHAR(4000),
    "Category" VARCHAR(50), "Date" DATE, "UserId" INT, "Timestamp" DATE, "Imagelink" VARCHAR(200), "Title_g" VARCHAR(200),
    "Description_g" VARCHAR(4000), "PlainDescription" VARCHAR(2000), "PlainDescription_g" VARCHAR(2000), "Thumbnail" VARCHAR(200));
INSERT INTO "SamarthSetu"("Title", "Description", "Category", "Date", "UserId", "Timestamp", "Imagelink", "Title_g",
    "Description_g", "PlainDescription", "PlainDescription_g", "Thumbnail") VALUES
    ('Drink enough water', '<p>Drink at least eight glasses of water every day.</p>', 'Health', DATEADD(DAY, -12, CURRENT_DATE), 1,
     DATEADD(DAY, -12, CURRENT_DATE), 'img/blue.png', 'પૂરતું પાણી પીવો', '<p>દરરોજ ઓછામાં ઓછા આઠ ગ્લાસ પાણી પીવો.</p>',
     'Drink at least eight glasses of water every day.', 'દરરોજ ઓછામાં ઓછા આઠ ગ્લાસ પાણી પીવો.', 'img/blue.png'),
    ('Regular health check-up', '<p>A yearly check-up finds problems early.</p>', 'Health', DATEADD(DAY, -7, CURRENT_DATE), 1,
     DATEADD(DAY, -7, CURRENT_DATE), 'img/green.png', 'નિયમિત આરોગ્ય તપાસ', '<p>વાર્ષિક તપાસથી તકલીફ વહેલી પકડાય છે.</p>',
     'A yearly check-up finds problems early.', 'વાર્ષિક તપાસથી તકલીફ વહેલી પકડાય છે.', 'img/green.png'),
    ('Safety first at work', '<p>Always wear the safety gear at the machine.</p>', 'Awareness', DATEADD(DAY, -3, CURRENT_DATE), 1,
     DATEADD(DAY, -3, CURRENT_DATE), 'img/orange.png', 'કામ પર સલામતી પ્રથમ', '<p>મશીન પર હંમેશા સલામતી સાધનો પહેરો.</p>',
     'Always wear the safety gear at the machine.', 'મશીન પર હંમેશા સલામતી સાધનો પહેરો.', 'img/orange.png'),
    ('Save electricity', '<p>Switch off lights and fans when you leave.</p>', 'Awareness', DATEADD(DAY, -1, CURRENT_DATE), 1,
     DATEADD(DAY, -1, CURRENT_DATE), 'img/blue.png', 'વીજળી બચાવો', '<p>જતી વખતે લાઇટ અને પંખા બંધ કરો.</p>',
     'Switch off lights and fans when you leave.', 'જતી વખતે લાઇટ અને પંખા બંધ કરો.', 'img/blue.png');

CREATE TABLE "CalendarEvent"("Title" VARCHAR(200), "Description" VARCHAR(1000), "Date" DATE, "Color" VARCHAR(7),
    "Name" VARCHAR(50));
INSERT INTO "CalendarEvent"
    SELECT T, D, DATEADD(DAY, N - DAY_OF_MONTH(CURRENT_DATE), CURRENT_DATE), C, K FROM (VALUES
        (2, 'Safety training', 'Fire safety training for all sections.', '#1565C0', 'Event'),
        (8, 'Blood donation camp', 'Blood donation camp at Unit 1.', '#C62828', 'Event'),
        (14, 'Festival holiday', 'All units closed.', '#2E7D32', 'Holiday'),
        (15, 'Salary day', 'Salary is credited to the bank accounts.', '#FF8F00', 'Notice'),
        (21, 'Cricket match', 'Friendly match between Unit 1 and Unit 2.', '#6A1B9A', 'Event'),
        (26, 'National holiday', 'All units closed.', '#2E7D32', 'Holiday')) V(N, T, D, C, K)
    UNION ALL SELECT 'Annual meeting', 'Annual meeting of all employees.', DATEADD(MONTH, 1, CURRENT_DATE), '#1565C0', 'Event';

CREATE TABLE "TopperEmployee"("Id" INT AUTO_INCREMENT PRIMARY KEY, "Imagelink" VARCHAR(200), "Description" VARCHAR(2000),
    "Title" VARCHAR(200), "Category" VARCHAR(100), "DepartmentName" VARCHAR(100), "Name" VARCHAR(100), "Date" DATE);
INSERT INTO "TopperEmployee"("Imagelink", "Description", "Title", "Category", "DepartmentName", "Name", "Date") VALUES
    ('photo.png', 'Highest polishing yield of the month.', 'Best Polisher', 'Production', 'Production', 'Ramesh Patel', CURRENT_DATE),
    ('photo.png', 'No leave and always on time.', 'Full Attendance', 'Attendance', 'Human Resources', 'Suresh Shah', CURRENT_DATE),
    ('photo.png', 'Best quality in job work.', 'Best Job Work', 'Quality', 'Job Work', 'Mahesh Desai', CURRENT_DATE),
    ('photo.png', 'Most kaizen ideas.', 'Kaizen Champion', 'Kaizen', 'Planning', 'Nilesh Mehta', DATEADD(MONTH, -1, CURRENT_DATE));

CREATE TABLE "KnowledgeBank"("Id" INT AUTO_INCREMENT PRIMARY KEY, "Category" VARCHAR(100), "Title" VARCHAR(200),
    "Description" VARCHAR(4000));
INSERT INTO "KnowledgeBank"("Category", "Title", "Description") VALUES
    ('HR Policy', 'Leave policy', '<p>Apply for leave two days in advance through your supervisor.</p>'),
    ('HR Policy', 'Salary and PF', '<p>Salary is credited on the 15th. PF is 12% of the basic salary.</p>'),
    ('Safety', 'Fire extinguisher use', '<p>Pull the pin, aim at the base of the fire, squeeze and sweep.</p>'),
    ('Safety', 'First aid box', '<p>Every section has a first aid box near the supervisor desk.</p>'),
    ('Safety', 'Machine safety', '<p>Switch off the machine before cleaning the wheel.</p>');

CREATE TABLE "ThirdParty"("Id" INT PRIMARY KEY, "EmpCode" VARCHAR(20), "VRNo" "Txt", "RPNo" "Txt", "KapanNo" "Txt",
    "BatchNo" "Txt", "Payment" "Num", "ReturnDate" DATE, "SJFAmt" "Num", "MSYAmt" "Num", "RCFC" "Num",
    "Xx0toXx3RWtNCRPer" "Num", "Xx0toXx3EAV" "Num", "Xx4toXx9RWtNCRPer" "Num", "Xx4toXx9EAV" "Num",
    "Minus2RWtNCRNPer" "Num", "Minus2EAV" "Num", "StarRWtNCRNPer" "Num", "StarEAV" "Num", "MeleeRWtNCRNPer" "Num",
    "MeleeEAV" "Num", "Plus11RWtNCRNPer" "Num", "Plus11EAV" "Num", "PointerRWtNCRNPer" "Num", "PointerEAV" "Num",
    "NattsRWtNCPer" "Num", "NattsEAV" "Num", "Sieve" "Txt", "RoughRejWt" "Num", "RoughWt" "Num", "NResultWt" "Num",
    "NResultAmount" "Num", "NResultEAV" "Num", "PolishWt" "Num", "PolDeductionAmt" "Num", "PolishPcs" "Num",
    "Remark" "Txt", "ColourRWtPer" "Num", "ColourEAV" "Num", "RepairRWtPer" "Num", "RepairEAV" "Num",
    "SdRWtNCRPer" "Num", "SdEAV" "Num", "Dlx0RWtNCRPer" "Num", "Dlx0EAV" "Num", "Dlx1Ex0RWtNCRPer" "Num",
    "Dlx1Ex0EAV" "Num", "Ex1Ex2RWtNCRPer" "Num", "Ex1Ex2EAV" "Num", "PPLD" "Txt", "RepIssWt" "Num",
    "RepReturnWt" "Num", "RepairLossWt" "Num", "RepairLossAmt" "Num", "OthDeductionAmt" "Num", "PPLDStatus" "Txt",
    "InterestCostAmt" "Num", "LabourAmt" "Num", "VasExpYield" "Num", "VasWtLossPer" "Num", "R0DedRate" "Num",
    "R1DedRate" "Num", "R2DedRate" "Num", "R0PcsPer" "Num", "R1PcsPer" "Num", "R2PcsPer" "Num", "CV_CheckedWt" "Num",
    "CV_CheckedPcs" "Num", "Back_LabourAmt" "Num", "RepIssueOn" DATE, "RepReturnOn" DATE, "RoughPurity" "Txt",
    "RoughColour" "Txt", "VasExpEAV" "Num", "VasEAVDiffPer" "Num", "R0WtPer" "Num", "R1WtPer" "Num", "R2WtPer" "Num",
    "SamVas_LabDiff" "Num", "IsDate" DATE, "InvoiceReceivedDt" DATE, "TillDatePaybleAmt" "Num", "WorkType" "Txt",
    "FinalPPLD" "Txt");
-- Records 1-12 belong to 1003, 13-16 to 1004. Every third record is not returned yet, every fourth has no
-- repair issued yet, and records 1, 6 and 11 are still out for repair.
INSERT INTO "ThirdParty"("Id", "EmpCode", "VRNo", "RPNo", "KapanNo", "BatchNo", "Sieve", "WorkType", "IsDate",
    "ReturnDate", "InvoiceReceivedDt", "RepIssueOn", "RepReturnOn", "RoughWt", "RoughRejWt", "PolishWt", "PolishPcs",
    "NResultWt", "NResultEAV", "NResultAmount", "LabourAmt", "Back_LabourAmt", "RepIssWt", "RepReturnWt", "RepairLossWt",
    "RepairLossAmt", "Payment", "PPLD", "FinalPPLD", "PPLDStatus", "RoughPurity", "RoughColour", "Remark",
    "Plus11EAV", "Plus11RWtNCRNPer", "PointerEAV", "PointerRWtNCRNPer", "StarEAV", "StarRWtNCRNPer",
    "MeleeEAV", "MeleeRWtNCRNPer", "ColourEAV", "ColourRWtPer", "RepairEAV", "RepairRWtPer", "VasExpYield",
    "VasWtLossPer", "VasExpEAV", "VasEAVDiffPer", "TillDatePaybleAmt")
    SELECT X, CASE WHEN X <= 12 THEN '1003' ELSE '1004' END, 'VR' || (500 + X), 'RP' || (24000 + X), 'K-' || (10 + MOD(X, 3)),
        'B' || (100 + MOD(X, 4)), S, CASE WHEN MOD(X, 2) = 0 THEN 'Kundan' ELSE 'Polish' END, I,
        CASE WHEN MOD(X, 3) = 0 THEN DATEADD(DAY, 5, CURRENT_DATE) ELSE DATEADD(DAY, 4, I) END,
        CASE WHEN MOD(X, 3) = 0 THEN DATEADD(DAY, 6, CURRENT_DATE) ELSE DATEADD(DAY, 5, I) END,
        CASE WHEN MOD(X, 4) = 0 THEN DATEADD(DAY, 10, CURRENT_DATE) ELSE DATEADD(DAY, 5, I) END,
        CASE WHEN MOD(X, 4) = 0 THEN DATEADD(DAY, 14, CURRENT_DATE) WHEN MOD(X, 5) = 1 THEN DATEADD(DAY, 2, CURRENT_DATE)
            ELSE DATEADD(DAY, 8, I) END,
        CAST(W AS VARCHAR), CAST(CAST(W * 0.04 AS DECIMAL(8, 3)) AS VARCHAR), CAST(CAST(W * 0.42 AS DECIMAL(8, 3)) AS VARCHAR), CAST(20 + X AS VARCHAR),
        CAST(CAST(W * 0.45 AS DECIMAL(8, 3)) AS VARCHAR), CAST(E AS VARCHAR), CAST(CAST(W * 0.45 * E AS DECIMAL(12, 0)) AS VARCHAR),
        CAST(1200 + 25 * X AS VARCHAR), CAST(1200 + 25 * X AS VARCHAR), '0.500', '0.480', '-0.020',
        CAST(CASE WHEN MOD(X, 4) = 2 THEN 150 ELSE 0 END AS VARCHAR),
        CAST(1200 + 25 * X - CASE WHEN MOD(X, 4) = 2 THEN 150 ELSE 0 END AS VARCHAR),
        CAST(CAST(40 + X * 0.5 AS DECIMAL(6, 2)) AS VARCHAR), CAST(CAST(41 + X * 0.4 AS DECIMAL(6, 2)) AS VARCHAR),
        CASE WHEN MOD(X, 3) = 0 THEN 'Pending' ELSE 'Done' END, ARRAY['VVS', 'VS', 'SI'][MOD(X, 3) + 1],
        ARRAY['D-E', 'F-G', 'H-I'][MOD(X, 3) + 1], CASE WHEN MOD(X, 5) = 0 THEN 'Checked. ' ELSE '' END,
        CAST(E - 20 AS VARCHAR), CAST(CAST(30 + X * 0.3 AS DECIMAL(6, 2)) AS VARCHAR),
        CAST(E - 10 AS VARCHAR), CAST(CAST(25 + X * 0.2 AS DECIMAL(6, 2)) AS VARCHAR),
        CAST(E - 30 AS VARCHAR), CAST(CAST(20 + X * 0.1 AS DECIMAL(6, 2)) AS VARCHAR),
        CAST(E - 40 AS VARCHAR), CAST(CAST(15 + X * 0.1 AS DECIMAL(6, 2)) AS VARCHAR),
        CAST(E - 5 AS VARCHAR), CAST(CAST(5 + X * 0.1 AS DECIMAL(6, 2)) AS VARCHAR),
        CAST(E - 15 AS VARCHAR), CAST(CAST(2 + X * 0.05 AS DECIMAL(6, 2)) AS VARCHAR),
        '44.00', CAST(CAST(1 + X * 0.05 AS DECIMAL(6, 2)) AS VARCHAR), CAST(E + 5 AS VARCHAR), '-1.50',
        CAST(1200 + 25 * X AS VARCHAR)
    FROM (SELECT X, DATEADD(DAY, -6 * X, CURRENT_DATE) I, CAST(10 + X * 0.75 AS DECIMAL(8, 3)) W,
        CAST(300 + MOD(X * 37, 90) AS DECIMAL(8, 2)) E, ARRAY['+11', 'Pointer', 'Star'][MOD(X, 3) + 1] S
        FROM SYSTEM_RANGE(1, 16)) R ORDER BY X;
-- Distinct Dlx0 and Dlx1Ex0 values, so a column showing the one in place of the other is seen.
UPDATE "ThirdParty" SET "Dlx0EAV" = CAST(280 + "Id" AS VARCHAR), "Dlx1Ex0EAV" = CAST(250 + "Id" AS VARCHAR);
